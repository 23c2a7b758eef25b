/*
 * Serializable request carrying an elder user's id, name and avatar, each a required non-null
 * string.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ModifyElderRequest(
    val elderUserId: String,
    val elderName: String,
    val elderAvatar: String
)
