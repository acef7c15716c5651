/*
 * Holds one schedule entry as immutable values, with its times kept as strings.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Equality, hashing and copy cover all sixteen fields, and none of them are nullable.
 */
data class ScheduleDetailData(
    val beginTime: String,
    val content: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val endTime: String,
    val id: String,
    val isDeleted: Int,
    val notice: Int,
    val noticeTime: String,
    val remark: String,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userId: String
)
