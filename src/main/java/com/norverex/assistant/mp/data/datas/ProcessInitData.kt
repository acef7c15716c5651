/*
 * Holds one process definition with its model task, dispatch vehicle details and assigned users,
 * plus any inherited CommonConfig state.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only modeVersion has a default, so code must be passed even when null; generated equals and copy
 * ignore CommonConfig state.
 */
data class ProcessInitData(
    val taskKey: String,
    val category: String,
    val categoryName: String,
    val deploymentId: String,
    val deploymentTime: String,
    val diagramResourceName: String,
    val id: String,
    val key: String,
    val modelTask: ModelTask,
    val name: String,
    val resourceName: String,
    val suspensionState: Int,
    val version: Int,
    var depatchVehicleDtls: List<DepatchVehicleDtl4>,
    var userList: MutableList<User3>,
    var modeVersion: Int? = null,
    var code: String?,
):CommonConfig()
