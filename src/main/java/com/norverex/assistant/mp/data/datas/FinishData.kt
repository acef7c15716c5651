/*
 * Holds one immutable record with creator, updater, status and flag fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * isDeleted and isLastDay are Ints here, unlike the Boolean isClick.
 */
data class FinishData(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: Long,
    val id: String,
    val isClick: Boolean,
    val isDeleted: Int,
    val isLastDay: Int,
    val remark: String,
    val status: Int,
    val tenantId: String,
    val time: Int,
    val updateTime: String,
    val updateUser: String
)
