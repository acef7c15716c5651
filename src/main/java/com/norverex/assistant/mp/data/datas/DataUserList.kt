package com.norverex.assistant.mp.data.datas

/**
 * All fields are non-null vals; userList holds Userss entries and can be edited in place (the
 * stocktaking start screen replaces the recipients before posting the bean).
 */
data class DataUserList(
    val category: String,
    val categoryName: String,
    val deploymentId: String,
    val deploymentTime: String,
    val diagramResourceName: String,
    val id: String,
    val isSend: Boolean,
    val key: String,
    val modelTask: ModelTask543,
    val name: String,
    val suspensionState: Int,
    val taskKey: String,
    val userList: MutableList<Userss>,
    val version: Int
)
