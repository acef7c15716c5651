/*
 * Holds one vehicle record as an immutable value, covering identity, registration, ownership,
 * service-period and photo fields plus credential and insurance lists.
 */
package com.norverex.assistant.mp.data.datas

/**
 * All forty properties are non-null and have no defaults, so every constructor call must supply
 * each one. Dates, load and speed limit stay raw strings, and insurance entries are typed Any.
 * Generated equality compares every field, lists included.
 */
data class MyFragVehicleBean(
    val activeDate: String,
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
    val userId: Int,
    val userIds: String,
    val userNames: String,
    val vehicleBrand: String,
    val vehicleColor: String,
    val vehicleCredentialsList: List<VehicleCredentials2>,
    val vehicleInsureList: List<Any>,
    val vehicleNo: String,
    val vehicleNum: String,
    val vehicleNumName: String,
    val vehicleType: String,
    val vehicleUse: String,
    val vin: String
)
