/*
 * Holds one driver record as an immutable value. Every field is a non-null String, including the
 * dates, flags and ids, so any parsing or type conversion happens wherever the record is built or
 * read.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Because this is a data class, equals, hashCode and toString cover all 39 constructor properties,
 * and componentN follows declaration order. Since no property is mutable, copy() is the way to get
 * a changed instance.
 */
data class BreakDriverInfo(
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
    val roleName: String,
    val safeBookPhoto: String,
    val sex: String,
    val sexName: String,
    val status: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userType: String,
    val userTypeName: String
)
