/*
 * Pairs vehicle and department identifiers with a list of Info3 entries; every field is read-only.
 */
package com.norverex.assistant.mp.data.datas

data class TyreData(
    val carNum: String,
    val deptId: String,
    val deptName: String,
    val id: String,
    val info: List<Info3>,
    val mode: String,
    val vehicleId: String,
    val vehicleNo: String
)
