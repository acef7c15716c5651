/*
 * Holds one vehicle record: its identifiers, department, mode and a list of Info entries.
 */
package com.norverex.assistant.mp.data.datas

data class TyreMainDriverData(
    val carNum: String,
    val deptId: String,
    val deptName: String,
    val id: String,
    val info: List<Info>,
    val mode: String,
    val vehicleId: String,
    val vehicleNo: String
)
