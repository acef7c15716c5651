/*
 * Holds one immutable record that pairs a vehicle and its department with a GPS fix (coordinates,
 * speed, address, time) and create/update audit fields; the data class generates equality, hashing
 * and copy from all properties.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and has no default, so each constructor call must pass all 28 values;
 * times stay strings, not parsed dates.
 */
data class Record16(
    val companyId: Int,
    val createDept: Int,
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
    val processContext: String,
    val remark: String,
    val status: Int,
    val tenantCode: String,
    val updateTime: String,
    val updateUser: Int,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String
)
