/*
 * Holds one user record as a data class: account, contact, department, role, identity and driver
 * details, audit fields and integer flags, with every field fixed except deptSort.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, its equals, hashCode, copy and toString use only these constructor properties,
 * not anything inherited from CommonConfig. deptSort defaults to null, so callers may omit it and
 * set it later.
 */
data class User3(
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
    val roleName: String,
    val roleId: String,
    val safeBookPhoto: String,
    val sex: Int,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userType: Int,
    var deptSort: Int? = null
): CommonConfig()
