package com.velbezo.network

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.ConnectionPool
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

private const val BASE_URL = "https://api.service.example/ "

/**
 * One client serves every call: up to 20 idle connections are kept for 30 seconds, and each phase
 * times out after 30 seconds.
 */
val okHttpClient = OkHttpClient.Builder()
    .connectionPool(ConnectionPool(20, 30, TimeUnit.SECONDS))
    .addInterceptor(HeaderInterceptor())
    .connectTimeout(30, TimeUnit.SECONDS) // 连接超时时间
    .readTimeout(30, TimeUnit.SECONDS)    // 读取超时时间
    .writeTimeout(30, TimeUnit.SECONDS)   // 写入超时时间
    .build()

/**
 * The system property velbezo.baseUrl points it at another backend, such as the stand-in in stubs/.
 * Uses default Json settings, so an unknown field in a response fails decoding.
 */
@OptIn(ExperimentalSerializationApi::class)
internal val retrofit = Retrofit.Builder()
    .addConverterFactory(
        Json.asConverterFactory("application/json".toMediaType())
    )
    .baseUrl(System.getProperty("velbezo.baseUrl", BASE_URL))
    .client(okHttpClient)
    .build()

/**
 * Both services are created on first use and share the one retrofit instance.
 */
object ApiService {
    val userService: UserService by lazy {
        retrofit.create(UserService::class.java)
    }

    val thirdPartyService: ThirdPartyService by lazy {
        retrofit.create(ThirdPartyService::class.java)
    }
}
