/*
 * Holds one detail record as an immutable Kotlin data class, so equality, hashing, copy and
 * toString come from its constructor fields; it has no logic of its own.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only identificationNumber, issueDate, issuedBy, permitTypeName, validDateEnd and vehicleNo are
 * nullable. Every other field must be non-null when an instance is constructed, including the date
 * fields, which are kept as plain String.
 */
data class OtherIncenseDetailData(
    val backUrl: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val deptName: String,
    val driverId: String,
    val driverName: String,
    val frontUrl: String,
    val id: String,
    val identificationNumber: String?,
    val isDeleted: Int,
    val issueDate: String?,
    val issuedBy: String?,
    val permitType: String,
    val permitTypeName: String?,
    val status: Int,
    val statusType: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val validDate: String,
    val validDateEnd: String?,
    val validDateStart: String,
    val vehicleId: String,
    val vehicleNo: String?,
    val vehicleNum: String,
    val vehicleNumName: String,
    val vehicleSource: String
)
