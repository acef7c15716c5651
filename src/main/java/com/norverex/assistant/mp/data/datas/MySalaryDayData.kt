/*
 * Groups user, role and vehicle fields with a SalaryDayData value.
 */
package com.norverex.assistant.mp.data.datas

data class MySalaryDayData(
    val roleName: String,
    val salaryDay: SalaryDayData,
    var userVehicleInfo: UserVehicleInfoData,
    val userName: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String
)
