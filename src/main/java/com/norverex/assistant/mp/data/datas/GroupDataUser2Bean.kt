/*
 * Holds one vehicle record as an immutable value, together with its group, linked users, service
 * period and photo fields, and has no logic of its own.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equals and hashCode use all forty constructor properties, and copy is shallow,
 * so vehicleCredentialsList is shared. Every property is non-nullable, and dates and numbers such
 * as loadTon and speedLimit are kept as strings.
 */
data class GroupDataUser2Bean(
    val activeDate: String,
    val companyId: Int,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val engineNo: String,
    val groupId: String,
    val groupName: String,
    val id: String,
    val idNames: String,
    val inspectionDate: String,
    val isDeleted: Int,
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
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userId: String,
    val userIds: String,
    val userNames: String,
    val vehicleBrand: String,
    val vehicleColor: String,
    val vehicleCredentialsList: List<VehicleCredentials>,
    val vehicleNo: String,
    val vehicleNum: String,
    val vehicleNumName: String,
    val vehicleType: String,
    val vehicleUse: String,
    val vin: String
)
