/*
 * Holds one training entry as plain fields: title, type, start and end times as strings, and
 * integer counts, of which only zongNum can be reassigned.
 */
package com.norverex.assistant.mp.data.datas

data class Record9(
    var zongNum: Int,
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
    val trainingType: Int,
)
