/*
 * Login reply holding three strings that kotlinx.serialization decodes; each is required and none
 * may be null.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val userId: String,
    val userToken: String,
    val nimToken: String
)
