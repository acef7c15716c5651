/*
 * Holds a vehicle's identifiers, department, a time string, one Infoa and a list of InfoX.
 */
package com.norverex.assistant.mp.data.datas

data class A(
    val deptId: String,
    val deptName: String,
    val info: Infoa,
    val infoList: List<InfoX>,
    val timeStr: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String
)
