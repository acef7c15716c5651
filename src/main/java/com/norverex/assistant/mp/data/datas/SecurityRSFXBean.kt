/*
 * Holds one immutable record of fourteen non-null string properties, with value equality and copy
 * generated by the data class.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Counts and times such as joinNum, planNum and startTime are plain strings, so any parsing or
 * arithmetic happens in the reading code.
 */
data class SecurityRSFXBean(
    val deptId: String,
    val deptName: String,
    val endTime: String,
    val issusTime: String,
    val joinNum: String,
    val num: String,
    val planNum: String,
    val processHandleEndtime: String,
    val processHandleStarttime: String,
    val realName: String,
    val startTime: String,
    val tenantId: String,
    val trainingTitle: String,
    val type: String
)
