/*
 * Holds one immutable record of vehicle, department and GPS fields, with coordinates, times and
 * addresses kept as strings beside a few numeric counters. Nothing here computes values; callers
 * build the record whole and then read its properties.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and has no default, so each constructor call must supply all of them.
 * As a data class, its equality, hashCode, copy and toString cover every property.
 */
data class MonitorTJFXRRBean(
    val behavior: String,
    val behaviors: Long,
    val companyId: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val deptName: String,
    val deptNameAndNum: String,
    val gpsAddress: String,
    val gpsDate: String,
    val gpsSpeed: Long,
    val gpsWarn: String,
    val id: String,
    val idling: String,
    val idlings: Long,
    val isDeleted: Int,
    val latitude: String,
    val leader: String,
    val leaderPhone: String,
    val longitude: String,
    val month: String,
    val number: String,
    val numberAndStatus: String,
    val numbers: String,
    val path: String,
    val paths: String,
    val processContext: String,
    val remark: String,
    val speed: String,
    val speeds: Long,
    val status: Long,
    val temperature: String,
    val temperatures: Long,
    val tenantCode: String,
    val times: String,
    val total: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val year: String
)
