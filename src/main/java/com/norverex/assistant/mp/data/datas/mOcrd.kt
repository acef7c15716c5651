/*
 * Holds one immutable record of twenty-six fields, with no behavior of its own beyond the equals,
 * hashCode, toString and copy that a data class gets.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null, so each must be supplied; deptId and gender are typed Any and accept
 * any non-null value.
 */
data class mOcrd(
    val backUrl: String,
    val birthday: String,
    val createDept: Int,
    val createTime: String,
    val createUser: Int,
    val deptId: Any,
    val driverLicenseNumber: String,
    val driverName: String,
    val fileNumber: String,
    val frontUrl: String,
    val gender: Any,
    val id: Int,
    val isDeleted: Int,
    val issueDate: String,
    val issuedBy: String,
    val name: String,
    val nativePlace: String,
    val quasiDrivingType: String,
    val record: String,
    val status: Int,
    val statusType: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: Int,
    val validDateEnd: String,
    val validDateStart: String
)
