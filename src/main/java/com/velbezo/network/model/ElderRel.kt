/*
 * Describes one user linked to an elder; no field has a default, so decoding needs all four.
 */
package com.velbezo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ElderRel(
    val relUserId: String,         // 相关联的用户ID
    val relNickName: String,       // 相关联的用户昵称
    val relAvatarUrl: String,      // 相关联的用户头像URL
    val isAdmin: Boolean           // 相关联的用户是否为管理员
)
