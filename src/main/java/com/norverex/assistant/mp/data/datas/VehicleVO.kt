/*
 * Holds one vehicle record as a flat set of read-only text fields, with no behavior beyond what a
 * Kotlin data class generates.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null String, so dates, counts and flags stay as text that callers must
 * convert themselves. The generated equals, hashCode, toString and copy use all of the properties,
 * so two records that differ only in updateTime are not equal.
 */
data class VehicleVO(
    val activeDate: String,
    val companyId: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val engineNo: String,
    val groupId: String,
    val groupName: String,
    val id: String,
    val idNames: String,
    val inspectionDate: String,
    val isDeleted: String,
    val licenseColor: String,
    val linkMan: String,
    val loadTon: String,
    val model: String,
    val phone: String,
    val photo: String,
    val photoBahind: String,
    val photoFront: String,
    val regDate: String,
    val serverEndDate: String,
    val serverStartDate: String,
    val speedLimit: String,
    val status: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userId: String,
    val userIds: String,
    val userNames: String,
    val vehicleBrand: String,
    val vehicleColor: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val vehicleNumName: String,
    val vehicleType: String,
    val vehicleUse: String,
    val vin: String
)
