/*
 * Holds one vehicle record as an immutable value: plate, VIN, engine, dates, owner contact,
 * photos, and ownership by company, group and tenant.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and only isDeleted, status and userId are Int, so dates, loadTon and
 * speedLimit stay text needing parsing.
 */
data class SecurityXUANCHEBean(
    val activeDate: String,
    val companyId: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val engineNo: String,
    val groupId: String,
    val groupName: String,
    val id: String,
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
    val userId: Int,
    val vehicleBrand: String,
    val vehicleColor: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val vehicleType: String,
    val vehicleUse: String,
    val vin: String,
)
