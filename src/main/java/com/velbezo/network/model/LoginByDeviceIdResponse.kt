/*
 * Serializable reply carrying user ID, user and NIM tokens, elder name and avatar URL.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginByDeviceIdResponse(
    val userId: String,
    val userToken: String,
    val nimToken: String,
    val elderName: String,
    val elderAvatarUrl: String
)
