/*
 * Holds one immutable record of vehicle, warning, route and handling fields, with no logic of its
 * own; Kotlin generates equality, hashing, copy and string output from every constructor property.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null, so any code building a Record6 must supply each value; latitudes and
 * longitudes are plain Int values with no scaling applied here.
 */
data class Record6(
    val companyId: Int,
    val createTime: String,
    val createUser: Int,
    val deal: String,
    val deptId: Int,
    val endAddress: String,
    val endLatitude: Int,
    val endLongitude: Int,
    val handleContent: String,
    val handleFile: String,
    val handleTime: String,
    val handleUser: Int,
    val handleUserName: String,
    val id: Int,
    val isDeleted: Int,
    val maxNumber: String,
    val noDeal: String,
    val number: String,
    val startAddress: String,
    val startLatitude: Int,
    val startLongitude: Int,
    val state: Int,
    val status: Int,
    val tenantCode: String,
    val updateTime: String,
    val updateUser: Int,
    val vehicleId: Int,
    val vehicleNo: String,
    val vehicleNum: String,
    val warnEndDate: String,
    val warnName: String,
    val warnNames: String,
    val warnNumber: Int,
    val warnNumbers: String,
    val warnSatrtDate: String,
    val warnTotal: String,
    val warnType: Int
)
