/*
 * Holds one row of named fields as immutable values, with equals, hashCode, copy and toString
 * generated because it is a data class.
 */
package com.norverex.assistant.mp.data.datas

/**
 * The sum fields (sumJoinNum, sumPlayNum, sumUserNum, sumnoJoinNum, trainingUserNumSum) are typed
 * String, while per-row counts such as joinUserNum and playNum are Int, so the sums need
 * converting to numbers before any arithmetic.
 */
data class SecurityPxrsBean(
    val deptName: String,
    val did: Int,
    val id: Int,
    val ifAtt: Int,
    val issus: String,
    val issusFinNum: Int,
    val issusNoFinNum: Int,
    val issusTime: String,
    val joinUserNum: Int,
    val noFinPlanNum: Int,
    val noJoinUserNum: Int,
    val playNum: Int,
    val realName: String,
    val sumJoinNum: String,
    val sumPlayNum: String,
    val sumUserNum: String,
    val sumnoJoinNum: String,
    val trainedDeptId: String,
    val trainingIdNum: String,
    val trainingPlanNum: String,
    val trainingTimeEnd: String,
    val trainingTimeStart: String,
    val trainingTitle: String,
    val trainingTitleType: String,
    val trainingType: Int,
    val trainingUser: String,
    val trainingUserNumSum: String
)
