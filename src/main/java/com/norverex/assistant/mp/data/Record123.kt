/*
 * Holds one tenant record as thirty-two non-null String fields: identity, contact details,
 * licence, certificate and permit entries with their copies, and create/update audit values.
 */
package com.norverex.assistant.mp.data

/**
 * Each property is a non-null String with no default, so every one must be supplied; the generated
 * equals, hashCode and copy use all of them.
 */
data class Record123(
    val address: String,
    val businessLicense: String,
    val businessLicenseCopy: String,
    val certificate: String,
    val certificateCopy: String,
    val companyIds: String,
    val contactNumber: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptCodeCertificate: String,
    val holdUser: String,
    val ico: String,
    val id: String,
    val isDeleted: String,
    val lastLoginTime: String,
    val linkman: String,
    val logo: String,
    val model: String,
    val num: String,
    val remark: String,
    val roadPermit: String,
    val roadPermitCopy: String,
    val status: String,
    val tenantId: String,
    val tenantName: String,
    val tenantNickName: String,
    val tenantSign: String,
    val tenantTypeId: String,
    val updateTime: String,
    val updateUser: String,
    val velNum: String
)
