/*
 * Immutable holder for one training entry: department and names, join, play and completion counts,
 * training title, type and start and end times. Equality, copy and toString are generated from
 * every field.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Per-row counts such as joinUserNum are Int, but the sum fields such as sumJoinNum are String, so
 * totals must be parsed before doing arithmetic.
 */
data class SecurityPXDDBean(
    val deptName: String,
    val did: Int,
    val id: String,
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
    val trainingDeptId: String,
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
