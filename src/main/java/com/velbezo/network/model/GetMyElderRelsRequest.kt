/*
 * Wraps one elder user ID for serialization; the field has no default, so it is required.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class GetMyElderRelsRequest(
    val elderUserId: String
)
