package com.norverex.assistant.mp.data.datas

import java.io.Serializable

/**
 * 结算方式-datas
 */
data class SettleTypeData(
    val children: MutableList<SettleTypeData>,
    val createDept: Int,
    val createTime: String,
    val createUser: Int,
    val dictCode: String,
    val dictName: String,
    val id: String,
    val isDeleted: Int,
    val pid: Any,
    val status: Int,
    val updateTime: String,
    val updateUser: Int,
    val value: String
): Serializable
