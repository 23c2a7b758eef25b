package com.velbezo.network.model

/**
 * API状态封装类
 */
data class ApiState(
    val loading: Boolean = false,
    val key: String = "",    // 请求标识
    val code: Int = 0       // 请求状态码
)
