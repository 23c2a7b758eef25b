/*
 * Serializable request naming an elder by id; both nicknames and the relative's avatar are
 * nullable.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ModifyRelativeRequest(val elderUserId: String,
                                 val elderNickName: String?,
                                 val relNickName: String?,
                                 val relAvatar: String?)
