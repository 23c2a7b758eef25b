package com.velbezo.network.model

import kotlinx.serialization.Serializable

/**
 * 绑定设备请求数据类。
 */
@Serializable
data class ElderBindDeviceRequest(
    val userId: String,
    val deviceId: String
)
