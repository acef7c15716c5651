/*
 * Plain data holder for one entry: titles, type, department, person, start and end times, and the
 * counts attNum and noattNum.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityPeixunDetailsListBean(
    val attNum: Int,
    val createTime: String,
    val deptName: String,
    val id: String,
    val noattNum: Int,
    val realName: String,
    val trainingEndTime: String,
    val trainingStartTime: String,
    val trainingTitle: String,
    val trainingTitleType: String,
    val trainingType: Int
)
