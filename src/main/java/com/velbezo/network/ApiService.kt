package com.velbezo.network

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
