/*
 * Holds a single record of string and integer values, with no logic of its own. As a data class it
 * gets generated equality, hashing, toString and copy over all constructor fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only id is nullable and has a default, so every other value must be passed when the object is
 * built. isAdd, isDeleted, sex and status are Int, and the rest are String. account and accout are
 * two separate fields.
 */
data class MyFragUserBean(
    val account: String,
    val accout: String,
    val address: String,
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
    val headPortrait: String,
    val id: String? = null,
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
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String
)
