/*
 * Serializable relative record; none of its four fields has a default, so each must be present
 * when decoded.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class Rel(val relUserId: String,
               val relNickName: String,
               val relAvatarUrl: String,
               val isAdmin: Boolean)
