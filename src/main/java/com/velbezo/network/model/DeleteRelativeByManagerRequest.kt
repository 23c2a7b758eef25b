package com.velbezo.network.model

import kotlinx.serialization.Serializable

/** 通过主管账号删除老人的家属 */
@Serializable
data class DeleteRelativeByManagerRequest(
    val elderUserId: String, // 老人 ID，大宝的父亲的id
    val relUserId: String, // 需要被删除的家属 ID，二宝的id
)
