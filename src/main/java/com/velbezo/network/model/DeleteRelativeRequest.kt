/*
 * Serializable request body holding one field, elderUserId; kotlinx.serialization encodes it as a
 * single-key JSON object.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class DeleteRelativeRequest(
    val elderUserId: String
)
