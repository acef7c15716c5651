/*
 * Holds one vehicle alarm record with its camera channel and stream URL; every field is a non-null
 * String except the integer status.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, its equality, hashing and copy cover every property, so two records are equal
 * only when all fields match.
 */
data class MonitorVideoVehicleData(
        val alarmTime: String,
    val alarmType: String,
    val camerasChannel: String,
    val streamUrl: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val endTime: String,
    val gpsSupplier: String,
    val groupId: String,
    val id: String,
    val lastSendType: String,
    val reAlarmTime: String,
    val speed: String,
    val startTime: String,
    val status: Int,
    val tenantId: String,
    val terminalId: String,
    val terminalReport: String,
    val time: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val vid: String,
    val vkey: String
)
