/*
 * Holds one workflow task record: its assignee, creator and department, process and task
 * identifiers, start and end times, and a completion flag.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every field is non-null; times are kept as strings, and users and variables hold untyped
 * elements.
 */
data class CurrentAct676(
    val assignee: String,
    val assigneeName: String,
    val comment: String,
    val createDept: String,
    val createDeptName: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val endTime: String,
    val flag: String,
    val isFinished: Int,
    val name: String,
    val orderNo: String,
    val processInstanceId: String,
    val processName: String,
    val startTime: String,
    val taskId: String,
    val users: List<Any>,
    val variables: List<Any>
)
