/*
 * Holds one flat record of account, contact, identity-card, driver and audit fields, each a
 * non-null String. Dates, flags and ids are kept as text, with no parsing or checks.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equality, hashing, copy and the text form are generated from every property
 * below, so two records are equal only when each field matches.
 */
data class DispatchProjectProDetail(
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
    val id: String,
    val idCard: String,
    val idCardBehind: String,
    val idCardFront: String,
    val isDeleted: String,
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
    val safeBookPhoto: String,
    val sex: String,
    val status: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userType: String
)
