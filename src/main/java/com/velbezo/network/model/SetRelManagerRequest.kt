/*
 * Carries two user IDs and a setAdmin flag as one serializable request.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses the property names, as written, as field keys.
 */
@Serializable
data class SetRelManagerRequest(
    val elderUserId: String,
    val relUserId: String,
    val    setAdmin: Boolean,
)
