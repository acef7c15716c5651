/*
 * Holds one vehicle alarm record as an immutable data class, combining GPS position, speed and
 * warning text with department, leader contact, processing notes and audit fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and has no default, so each one must be given when building an
 * instance.
 */
data class MonitorBJXQBean1(
    val companyId: Int,
    val createDept: String,
    val createTime: String,
    val createUser: Int,
    val deptId: Int,
    val deptName: String,
    val deptNameAndNum: String,
    val gpsAddress: String,
    val gpsDate: String,
    val gpsSpeed: Double,
    val gpsWarn: String,
    val id: String,
    val isDeleted: Int,
    val latitude: Double,
    val leader: String,
    val leaderPhone: String,
    val longitude: Double,
    val number: String,
    val numberAndStatus: String,
    val alarmNum: String,
    val processContext: String,
    val remark: String,
    val status: Int,
    val tenantCode: String,
    val updateTime: String,
    val updateUser: Int,
    val vehicleId: String,
    val vehicleNo: String,
    val alarmType: String,
    val time: String,
    val vehicleNum: String
)
