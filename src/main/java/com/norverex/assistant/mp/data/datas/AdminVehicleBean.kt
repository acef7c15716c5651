/*
 * Holds a department's vehicle and permit lists with three counts; mutable open and deptSort
 * default to false and 0.
 */
package com.norverex.assistant.mp.data.datas

data class AdminVehicleBean(
    val cooperationQty: Int,
    val deptId: String,
    val deptName: String,
    val driverPermit: List<MDriverDetail>,
    val otherPermit: List<MMotherPermit>,
    val ownQty: Int,
    val servicePermit: List<MServerPemissDetail>,
    val sharesQty: Int,
    val vehicle: List<CarDetail>,
    var open: Boolean = false,
    var deptSort: Int? = 0
)
