/*
 * JSON body for ThirdPartyService.aiResult, holding only the question text.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AiResultRequest(
    val question: String,
)
