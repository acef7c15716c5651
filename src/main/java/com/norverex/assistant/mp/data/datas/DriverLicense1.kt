/*
 * Holds one driver's license record as an immutable value: front and back image URLs, holder
 * details, issue and validity dates, plus creation, update, department and tenant fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equality, hashCode and copy cover all thirty properties; each property is
 * non-null, and createDept, createUser and updateUser are typed Any.
 */
data class DriverLicense1(
    val backUrl: String,
    val birthday: String,
    val createDept: Any,
    val createTime: String,
    val createUser: Any,
    val deptId: String,
    val deptName: String,
    val driverAge: Int,
    val driverLicenseNumber: String,
    val driverName: String,
    val fileNumber: String,
    val frontUrl: String,
    val gender: String,
    val id: String,
    val idCard: String,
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
    val updateUser: Any,
    val userId: String,
    val validDateEnd: String,
    val validDateStart: String
)
