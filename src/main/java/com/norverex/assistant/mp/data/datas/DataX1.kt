/*
 * Holds one alarm record as fixed values: the alarm's message, name and type, the vehicle, driver
 * and department it concerns, where and when it occurred, with coordinates and speed, and how it
 * was processed.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and read-only, so whatever builds this object must supply each value,
 * and times stay unparsed strings. Being a data class, it gets equals, hashCode, toString and copy
 * generated over all these properties.
 */
data class DataX1(
    val alarmMsg: String,
    val alarmName: String,
    val alarmType: Int,
    val begin: String,
    val charger: String,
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
