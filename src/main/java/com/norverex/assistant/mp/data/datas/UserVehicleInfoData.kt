/*
 * Ties a user and role to a vehicle; only deptName can be reassigned after construction.
 */
package com.norverex.assistant.mp.data.datas

data class UserVehicleInfoData(
    val roleName: String,
    val userName: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    var deptName: String
)
