/*
 * Holds one driver qualification certificate record with personal details, certificate fields,
 * issue and validity dates, front and back image URLs, and audit fields; as a data class,
 * equality, copy and toString use every property.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Dates stay as plain strings and are not parsed here; createDept, createUser and updateUser are
 * typed Any, so callers must check or cast them before use.
 */
data class QualificationCertificate1(
    val backUrl: String,
    val birthday: String,
    val createDept: Any,
    val createTime: String,
    val createUser: Any,
    val deptId: String,
    val deptName: String,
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
    val nationality: String,
    val nativePlace: String,
    val phone: String,
    val qualificationCertificateAge: Int,
    val qualificationCertificateName: String,
    val qualificationCertificateNumber: String,
    val qualificationCertificateType: Int,
    val quasiDrivingType: String,
    val status: Int,
    val statusType: String,
    val tenantId: String,
    val type: String,
    val updateTime: String,
    val updateUser: Any,
    val userId: String,
    val validDate: String,
    val validDateEnd: String,
    val validDateStart: String,
    val vehicleNum: String
)
