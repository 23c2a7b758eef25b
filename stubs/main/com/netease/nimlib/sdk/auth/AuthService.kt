// Stand-in for the IM SDK's sign-in service (stubs/, see README); NIMClient.getService implements it.
package com.netease.nimlib.sdk.auth

import com.netease.nimlib.sdk.InvocationFuture

fun interface AuthService {
    fun login(info: LoginInfo): InvocationFuture<LoginInfo>
}

class LoginInfo(val account: String, val token: String)
