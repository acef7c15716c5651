package com.norverex.assistant.mp.data.datas

/**
 * Alarm counts of one department (admin view) or one vehicle (driver view); infoList holds one
 * count per alarm type.
 */
data class DeptVehicleRecord(
    val deptId: String,
    val deptName: String,
    val vehicleId: String,
    val vehicleNum: String,
    val infoList: List<InfoX>
)
