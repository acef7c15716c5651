/*
 * Immutable record of one monitor list row. Every property is non-null: times stay as unparsed
 * strings, latitude, longitude and speed are Double, and counters such as alarmType, charger and
 * redo are Long.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Generated equals and hashCode compare all thirty-four properties, not only id, so two rows with
 * the same id but any other differing field are unequal.
 */
data class MonitorMainListData(
    val alarmMsg: String,
    val alarmName: String,
    val alarmType: Long,
    val charger: Long,
    val createTime: String,
    val deptId: String,
    val deptName: String,
    val driverId: String,
    val driverName: String,
    val endTime: String,
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val names: String,
    val numbers: String,
    val occurAddress: String,
    val occurTime: String,
    val occurTimes: String,
    val processContent: String,
    val processTime: String,
    val redo: Long,
    val remark: String,
    val speed: Double,
    val startTime: String,
    val status: String,
    val tenantId: String,
    val time: String,
    val timeType: String,
    val updateTime: String,
    val vehicle: String,
    val vehicleId: String,
    val vehicleName: String,
    val vehicleNo: String,
    val vehicleNum: String
)
