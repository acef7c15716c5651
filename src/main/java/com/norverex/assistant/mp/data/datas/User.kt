/*
 * Holds one user record as an immutable Kotlin data class, whose equality, hashing and copying
 * come from its constructor properties.
 */
package com.norverex.assistant.mp.data.datas

/**
 * All 39 properties are non-nullable with no defaults, so every value must be given at
 * construction; equals compares every field, so records sharing an id still differ if any other
 * field differs, and copy() changes single values.
 */
data class User(
    val account: String,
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
    val driverNo: String,
    val driverReceiveDate: String,
    val email: String,
    val id: String,
    val idCard: String,
    val idCardBehind: String,
    val idCardFront: String,
    val isDeleted: Int,
    val name: String,
    val nativePlace: String,
    val password: String,
    val permissVehicle: String,
    val phone: String,
    val pubOrg: String,
    val qualifyAuditDate: String,
    val qualifyPhoto: String,
    val realName: String,
    val roleId: String,
    val roleName: String,
    val safeBookPhoto: String,
    val sex: Int,
    val sexName: String,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userType: Int,
    val userTypeName: String
)
