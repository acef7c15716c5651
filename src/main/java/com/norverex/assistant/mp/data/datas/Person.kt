/*
 * Holds one person record as an immutable value in which every property is a non-null String
 * except isAdd, isDeleted and status, which are Int. None has a default, so every caller must
 * supply every value.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equals, hashCode and copy cover every constructor property. Two records with
 * the same id but a different updateTime are therefore unequal.
 */
data class Person(
    val account: String,
    val accout: String,
    val address: String,
    val birthday: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val deptName: String,
    val driverActiveBegin: String,
    val driverActiveEnd: String,
    val driverAuditDate: String,
    val driverName: String,
    val driverNo: String,
    val driverReceiveDate: String,
    val driverType: String,
    val drivingLicenseNo: String,
    val drivingPermitNo: String,
    val gender: String,
    val headPortrait: String,
    val id: String,
    val idCard: String,
    val idCardBehind: String,
    val idCardFront: String,
    val isAdd: Int,
    val isDeleted: Int,
    val name: String,
    val nativePlace: String,
    val password: String,
    val permissVehicle: String,
    val phone: String,
    val pubOrg: String,
    val qualifyAuditDate: String,
    val qualifyPhoto: String,
    val qualifyPhotoTwo: String,
    val safeBookPhoto: String,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userId: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val vehicleNumName: String
)
