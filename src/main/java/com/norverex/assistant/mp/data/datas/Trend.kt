/*
 * Immutable record pairing department and vehicle fields with one InfoXX and a list of InfoXXX.
 */
package com.norverex.assistant.mp.data.datas

data class Trend(
    val deptId: String,
    val deptName: String,
    val info: InfoXX,
    val infoList: List<InfoXXX>,
    val timeStr: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String
)
