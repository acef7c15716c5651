/*
 * Holds one flat record of string and integer fields as an immutable value; Kotlin generates
 * equals, hashCode, copy, toString and componentN functions from every constructor property.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is required and non-null except userName, the only nullable one, which defaults
 * to null and so may be omitted by callers; the Int fields isAdd, isDeleted, sex and status carry
 * no range checks here.
 */
data class Record25 (
    val account: String,
    val accout: String,
    val address: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val drivingLicenseNo: String,
    val drivingPermitNo: String,
    val deptName: String,
    val driverActiveBegin: String,
    val driverActiveEnd: String,
    val driverAuditDate: String,
    val driverName: String,
    val roleName: String,
    val driverNo: String,
    val driverReceiveDate: String,
    val driverType: String,
    val headPortrait: String,
    val id: String,
    val idCard: String,
    val idCardBehind: String,
    val idCardFront: String,
    val isAdd: Int,
    val isDeleted: Int,
    val nativePlace: String,
    val password: String,
    val permissVehicle: String,
    val phone: String,
    val pubOrg: String,
    val qualifyAuditDate: String,
    val qualifyPhoto: String,
    val qualifyPhotoTwo: String,
    val safeBookPhoto: String,
    val sex: Int,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userId: String,
    val userName: String? = null,
    val vehicleId: String,
    val vehicleNum: String,
    val vehicleNumName: String,
    val vehicleNo: String
)
