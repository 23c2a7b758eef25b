/*
 * Serializable request body carrying only a device identifier for login.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginByDeviceIdRequest(
    val deviceId: String
)
