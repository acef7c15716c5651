/*
 * Holds one driver license record as an immutable data class; dates and most other fields stay
 * plain strings, with no parsing or checks here.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and has no default, so every value must be supplied, and the
 * generated equals and copy cover them all; deptId, typed Any, accepts any value.
 */
data class DriverLicenseDetailData(
    val backUrl: String,
    val birthday: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: Any,
    val driverLicenseNumber: String,
    val driverName: String,
    val fileNumber: String,
    val frontUrl: String,
    val gender: String,
    val idCard: String,
    val id: String,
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
    val updateUser: String,
    val validDateEnd: String,
    val validDateStart: String,
    val phone: String,
    val qualificationCertificateNumber: String,
    val qualificationCertificateType: String,
    val qualificationCertificateName: String,
    val type: String,

    val validDate: String,
    val vehicleNum: String
)
