/*
 * Holds one user record as read-only values: account, contact and department details, role and
 * tenant, driver and qualification fields, identity-card and photo fields, and creation and update
 * audit fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equality, hashCode, toString and copy use every constructor property. No
 * property is nullable, so each one must be supplied. The sex and userType codes sit beside their
 * name strings.
 */
data class DeptUser2(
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
