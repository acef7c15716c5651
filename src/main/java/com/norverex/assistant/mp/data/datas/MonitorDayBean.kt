/*
 * Holds one alarm record as immutable values: the alarm, the vehicle and driver involved, their
 * department, where and when it occurred with speed and coordinates, and how it was processed.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and has no default, so each must be supplied at construction; times
 * stay as plain strings, and equality compares all properties.
 */
data class MonitorDayBean(
    val alarmMsg: String,
    val alarmName: String,
    val alarmType: Int,
    val begin: String,
    val charger: Int,
    val createTime: String,
    val deptId: String,
    val deptName: String,
    val driverId: String,
    val driverName: String,
    val end: String,
    val endTime: String,
    val id: String,
    val ids: String,
    val issusTime: String,
    val latitude: Double,
    val longitude: Double,
    val names: String,
    val numbers: String,
    val occurAddress: String,
    val occurTime: String,
    val occurTimes: Int,
    val processContent: String,
    val processTime: String,
    val redo: Int,
    val remark: String,
    val speed: Double,
    val startTime: String,
    val status: String,
    val tenantId: String,
    val time: String,
    val timeType: String,
    val type: String,
    val updateTime: String,
    val vdnames: String,
    val vehicle: String,
    val vehicleId: String,
    val vehicleName: String,
    val vehicleNo: String,
    val vehicleNum: Int
)
