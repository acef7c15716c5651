/*
 * Holds one record as read-only properties, grouping identity-card fields, driving and
 * qualification-certificate fields, and audit fields such as creator, timestamps, tenant and a
 * deletion flag.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equality, hashCode, toString and copy cover every constructor property. Gender
 * is typed Any, so it takes any non-null value. Every other property is a non-null String or Int.
 */
data class Record332 (
    val backUrl: String,
    val birthday: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val driverName: String,
    val fileNumber: String,
    val frontUrl: String,
    val gender: Any,
    val id: String,
    val idCard: String,
    val isDeleted: Int,
    val issueDate: String,
    val issuedBy: String,
    val name: String,
    val nationality: String,
    val phone: String,
    val qualificationCertificateAge: Int,
    val qualificationCertificateNumber: String,
    val qualificationCertificateType: String,
    val quasiDrivingType: String,
    val status: Int,
    val statusType: String,
    val tenantId: String,
    val type: String,
    val updateTime: String,
    val updateUser: String,
    val userId: String,
    val validDate: String,
    val validDateEnd: String,
    val validDateStart: String,
    val vehicleNum: String
)
