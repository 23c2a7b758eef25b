// Stand-in for the IM SDK's client (stubs/, see README): the IM sign-in service can't be had here.
// It keeps the options and answers a login with a non-empty account and token at once.
package com.netease.nimlib.sdk

import android.content.Context
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo

object NIMClient {
    var options: SDKOptions? = null
        private set
    var account: String? = null
        private set

    @JvmStatic
    fun init(context: Context, loginInfo: LoginInfo?, options: SDKOptions) {
        this.options = options
        account = loginInfo?.account
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getService(service: Class<T>): T = when (service) {
        AuthService::class.java -> AuthService { info ->
            InvocationFuture { callback ->
                if (info.account.isNotEmpty() && info.token.isNotEmpty()) {
                    account = info.account
                    callback.onSuccess(info)
                } else {
                    callback.onFailed(302)
                }
            }
        }
        else -> throw IllegalArgumentException("no stand-in for $service")
    } as T
}

/** What a service call hands back; the callback gets its result. */
fun interface InvocationFuture<T> {
    fun setCallback(callback: RequestCallback<T>)
}
