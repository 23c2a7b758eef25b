/*
 * Serializable body for UserService.addRelative; no field has a default, so every field is always
 * encoded.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AddRelativeRequest(
    val elderUserId: String,
    val elderNickName: String,
    val relNickName: String,
    val relAvatar: String
)
