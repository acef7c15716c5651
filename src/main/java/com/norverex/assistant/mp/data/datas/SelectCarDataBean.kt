/*
 * Immutable value holding vehicleNo, vehicleNumName and group identifiers as strings.
 */
package com.norverex.assistant.mp.data.datas

data class SelectCarDataBean(
    val id: String,
    val vehicleNo: String,
    val groupName: String,
    val groupId: String,
    val vehicleNumName: String
)
