/*
 * Holds one user record as an immutable value with account, identity-card, licence, qualification
 * and audit fields; as a data class it gets value-based equals, hashCode, toString, copy and
 * componentN functions built from all its properties.
 */
package com.norverex.assistant.mp.data.datas

/**
 * None of the 37 properties is nullable or has a default, so every field must be supplied on
 * construction; the backticked `$index` is a plain property under that literal name.
 */
data class User5(
    val `$index`: Int,
    val account: String,
    val address: String,
    val birthday: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val driverActiveBegin: String,
    val driverActiveEnd: String,
    val driverAuditDate: String,
    val driverNo: String,
    val driverReceiveDate: String,
    val email: String,
    val headPortrait: String,
    val id: String,
    val idCard: String,
    val idCardBehind: String,
    val idCardFront: String,
    val isDeleted: Int,
    val names: String,
    val nativePlace: String,
    val password: String,
    val permissVehicle: String,
    val phone: String,
    val pubOrg: String,
    val qualifyAuditDate: String,
    val qualifyPhoto: String,
    val realName: String,
    val roleId: String,
    val safeBookPhoto: String,
    val sex: Int,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userType: Int
)
