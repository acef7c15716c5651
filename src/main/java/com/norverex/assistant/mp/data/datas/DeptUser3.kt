/*
 * Holds one user's record as an immutable value: account and contact details, department, role and
 * tenant, ID-card and driver or qualification data, and status codes kept as Int next to their
 * display names.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only headPortrait, id and deptSort are nullable and default to null, so every other field must
 * be given at construction; deptSort is the single var, changeable after creation, and it takes
 * part in generated equals, hashCode and copy.
 */
data class DeptUser3(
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
    val headPortrait: String? = null,
    val id: String? = null,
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
    val isTemp: Int,
    val roleName: String,
    val safeBookPhoto: String,
    val sex: Int,
    val sexName: String,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userType: Int,
    val userTypeName: String,
    var deptSort: Int? = null
)
