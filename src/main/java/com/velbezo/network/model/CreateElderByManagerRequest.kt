package com.velbezo.network.model

import kotlinx.serialization.Serializable

/** 通过主管账号，让管辖范围内的家庭成员添加老人，如，二宝通过主管账号添加大宝的父亲为老人 */
@Serializable
data class CreateElderByManagerRequest(
    val elderName: String, // 老人真实姓名，如大宝父亲姓名
    val elderAvatar: String, // 老人头像URL，大宝父亲的头像地址
    val elderNickName: String, // 老人显示昵称（备注名），在亲友家庭小圈中的名称，二宝对大宝父亲的称呼
    val relNickName: String, // 关系人在老人小圈中的显示名称，二宝在大宝父亲亲友小圈中的名称：二宝
    val relAvatar: String, // 关系人头像URL，二宝在大宝父亲亲友小圈中的头像
    val deviceId: String, // 需要分配的设备 ID（例如手表设备），二宝分配给大宝父亲的设备id
)
