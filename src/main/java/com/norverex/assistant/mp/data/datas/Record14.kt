/*
 * Holds one training attendance record as immutable values, with counts and times kept exactly as
 * given.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every field defaults to zero or empty text, so it can be built with no arguments.
 */
data class Record14(
    val attNum: Int = 0,
    val createTime: String = "",
    val deptId: String = "",
    val deptName: String = "",
    val id: Int = 0,
    val noattNum: Int = 0,
    val realName: String = "",
    val trainingEndTime: String = "",
    val trainingStartTime: String = "",
    val trainingTitle: String = "",
    val trainingTitleType: String = "",
    val trainingType: Int = 0
)
