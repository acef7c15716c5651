/*
 * Holds one record of vehicle, driver, department and maintenance values; as a data class it gets
 * equality, hashing, copy and toString from its constructor properties.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only diff is mutable and nullable, so it can be set or cleared after construction; mileage and
 * dates stay strings.
 */
data class Record49(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val currentMileage: String,
    val deptId: String,
    val deptName: String,
    var diff: String?,
    val driverName: String,
    val expiredDate: String,
    val depatchOrderNo: String,
    val driverPermitId: String,
    val engineNo: String,
    val fuelType: String,
    val fuelTypeName: String,
    val groupId: String,
    val groupName: String,
    val hundredKmDeplete: String,
    val id: String,
    val isDeleted: Int,
    val maintenanceId: String,
    val nextMaintain: String,
    val preMaintain: String,
    val ruleType: Int,
    val status: Int,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String
)
