package com.velbezo.network.model

/**
 * 发送验证码请求
 */
@kotlinx.serialization.Serializable
data class AuthCodeRequest(
    val phone: String
)
