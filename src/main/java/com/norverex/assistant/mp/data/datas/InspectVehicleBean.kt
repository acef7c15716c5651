package com.norverex.assistant.mp.data.datas

/**
 * VehicleId (String) and vehicleId (Long) are separate properties, and both are required.
 */
data class InspectVehicleBean(
    val VehicleId: String,
    val deptId: String,
    val deptName: String,
    // Own getter name, as VehicleId already takes getVehicleId
    @get:JvmName("getVehicleId_2")
    val vehicleId: Long,
    val vehicleNo: String,
    val vehicleNum: String
)
