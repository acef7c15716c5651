/*
 * Holds one driver's licence record as immutable values: licence images, personal details, licence
 * number and class, issuing details, validity period, status, and creation and update fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Equality and hashCode cover all 28 properties, so two records sharing an id but differing in
 * updateTime are unequal. No property is nullable; gender accepts any non-null type.
 */
data class Record2234(
    val backUrl: String,
    val birthday: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val driverAge: Int,
    val driverLicenseNumber: String,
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
    val nativePlace: String,
    val quasiDrivingType: String,
    val record: String,
    val status: Int,
    val statusType: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userId: String,
    val validDateEnd: String,
    val validDateStart: String
)
