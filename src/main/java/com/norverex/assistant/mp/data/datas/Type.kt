/*
 * Immutable record of alarm, department, driver and vehicle fields, holding times as strings.
 */
package com.norverex.assistant.mp.data.datas

/**
 * No parameter has a default, so all eighteen values must be passed when constructing directly.
 */
data class Type(
    val address: String,
    val alarmId: Int,
    val alarmMsg: String,
    val alarmName: String,
    val alarmType: Int,
    val alarmTypeName: String,
    val beginTime: String,
    val deptId: String,
    val deptName: String,
    val driverId: String,
    val driverName: String,
    val duration: Int,
    val number: String,
    val overTime: String,
    val timeStr: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String
)
