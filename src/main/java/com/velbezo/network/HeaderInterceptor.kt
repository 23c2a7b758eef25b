/*
 * Adds a stored user key and a fixed app-version header to each outgoing request.
 */
package com.velbezo.network

import com.velbezo.network.utils.EasyDataStore
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on every call, so a newly stored key applies immediately.
        val userKey = EasyDataStore.getData("user-key", "")

        val original = chain.request()
        val request = original.newBuilder()
            .addHeader("user-key", userKey)
            .addHeader("app-version", "181")
            .build()
        return chain.proceed(request)
    }
}
