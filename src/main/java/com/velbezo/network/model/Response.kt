/*
 * Serializable envelope that wraps a payload of type T with a success flag, a numeric code and a
 * message.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class Response<T>(
    val data: T,
    val success: Boolean,
    val code: Int,
    val message: String
)
