/*
 * Immutable data class for one record: creation and update audit fields, a tenant, Int deletion
 * flag and status, and tire details.
 */
package com.norverex.assistant.mp.data.datas

data class Info(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: Int,
    val location: String,
    val modeId: String,
    val press: String,
    val status: Int,
    val tenantId: String,
    val timed: String,
    val tireNo: String,
    val updateTime: String,
    val updateUser: String
)
