/*
 * Holds one immutable set of string and integer values with no logic of its own; the data class
 * generates equality, hashing, copy and toString over every property.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and has no default, so each of them must be given to construct a
 * Record. Fields such as sumUserNum and joinUserNum are String and must be parsed before any
 * arithmetic, while playNum, noFinPlanNum, ifAtt, trainingType and trainingTitleType are already
 * Int.
 */
data class Record(
    val deptId: String,
    val deptName: String,
    val did: String,
    val endTime: String,
    val id: String,
    val ifAtt: Int,
    val issus: String,
    val issusFinNum: String,
    val issusNoFinNum: String,
    val issusTime: String,
    val joinUserNum: String,
    val noFinPlanNum: Int,
    val noJoinUserNum: String,
    val playNum: Int,
    val quarter: String,
    val realName: String,
    val startTime: String,
    val sumCompleteNum: String,
    val sumJoinNum: String,
    val sumPlayNum: String,
    val sumUserNum: String,
    val sumnoCompleteNum: String,
    val sumnoJoinNum: String,
    val tenantId: String,
    val trainedDeptId: String,
    val trainingDeptId: String,
    val trainingIdNum: String,
    val trainingPlanNum: String,
    val trainingTimeEnd: String,
    val trainingTimeStart: String,
    val trainingTitle: String,
    val trainingTitleType: Int,
    val trainingTitleTypeName: String,
    val trainingType: Int,
    val trainingUser: String,
    val trainingUserNumSum: String,
    val type: String
)
