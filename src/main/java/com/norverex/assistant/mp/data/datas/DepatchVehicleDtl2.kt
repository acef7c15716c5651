/*
 * Holds one dispatched-vehicle detail record as plain values, with no behaviour beyond what a
 * Kotlin data class generates: equality, hashCode, copy and toString over every constructor
 * property.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is required and read-only except otherUserId and otherUserName, which are
 * mutable, nullable and default to null, so callers may omit them and assign them later; counts
 * and amounts are kept as Strings, with status alone an Int.
 */
data class DepatchVehicleDtl2(
    val deptId: String,
    val deptName: String,
    val directorId: String,
    val directorName: String,
    val directorPhone: String,
    val driverId: String,
    val driverName: String,
    val id: String,
    val realName: String,
    val singlePlanNum: String,
    val singleAmount: String,
    val singleRoundNum: String,//单次搬次数
    val status: Int,
    val transportContent: String,
    val transportContentName: String,
    val transportNum: String,
    val transportUnit: String,
    val transportUnitName: String,
    val type: String,
    val depatchVehicleId: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNumName: String,
    val vehicleNumber: String,
    val settleType: String,
    val workId: String,
    val vehicleStatus: String,
    val singleVolume: String,//单次搬量
    val realTrips: String,
    val bakNum: String,//备用车次
    val totalNum: String,
    val realBusinessAmount: String,
    val jobNum: String,
    val realityAmount: String,
    var otherUserId: String? = null,
    var otherUserName: String? = null
)
