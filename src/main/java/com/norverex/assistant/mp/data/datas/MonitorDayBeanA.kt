/*
 * Immutable record of one alarm with its vehicle, driver, department and timing details.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null val with no default, so each constructor call must supply all
 * eighteen.
 */
data class MonitorDayBeanA(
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
