package com.velbezo.network.model

import kotlinx.serialization.Serializable

/**
 * 手机短信验证码登录请求。
 */
@Serializable
data class LoginRequest(
    val phone: String,
    val smsCode: String
)
