/*
 * Declares one immutable value type that only carries fields; no code here reads, checks or
 * converts them.
 */
package com.norverex.assistant.mp.data.datas

/**
 * All 39 properties are non-null vals, so every value must be supplied. Kotlin generates equals,
 * hashCode, toString and copy from all of them, so two instances are equal only when every field
 * matches, including the Int fields isDeleted, sex, status and userType.
 */
data class DeptUser4(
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
    val headPortrait: String,
    val id: String,
    val idCard: String,
    val idCardBehind: String,
    val idCardFront: String,
    val isDeleted: Int,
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
