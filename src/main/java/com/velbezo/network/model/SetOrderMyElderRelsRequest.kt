/*
 * Serializable request body that pairs one elderUserId string with a list of relUserIds strings.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SetOrderMyElderRelsRequest(
    val elderUserId: String,
    val relUserIds: List<String>
)
