/*
 * Serializable model of an elder's ID, name, avatar and nickname, plus the relative-prefixed
 * nickname, avatar and admin flag; decoding fails if any key is missing.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class Elder(
    val elderUserId: String,
    val elderName: String,
    val elderAvatarUrl: String,
    val elderNickName: String,
    val relNickName: String,
    val relAvatarUrl: String,
    val isAdmin: Boolean,

)
