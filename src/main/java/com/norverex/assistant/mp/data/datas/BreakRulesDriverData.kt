/*
 * Holds department, vehicle, name, role and status strings; only dirverId is an Int.
 */
package com.norverex.assistant.mp.data.datas

data class BreakRulesDriverData(
    val deptId: String,
    val deptName: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val dirverId: Int,
    val name: String,
    val roleName: String,
    val statusName: String
)
