package com.norverex.assistant.mp.data.datas

/**
 * All fields are non-null vals, so an instance cannot change after it is built; userList holds
 * Userss entries.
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
    val userList: List<Userss>,
    val version: Int
)
