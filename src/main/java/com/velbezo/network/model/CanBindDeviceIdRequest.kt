package com.velbezo.network.model

/**
 * 设备是否可绑定 请求
 */
@kotlinx.serialization.Serializable
data class CanBindDeviceIdRequest(
    val deviceId: String
)
