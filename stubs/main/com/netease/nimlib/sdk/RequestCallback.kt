// Stand-in for the IM SDK's callback type (stubs/, see README).
package com.netease.nimlib.sdk

interface RequestCallback<T> {
    fun onSuccess(result: T)
    fun onFailed(code: Int)
    fun onException(exception: Throwable)
}
