/*
 * Holds one record as 26 non-null String properties, with no parsing or checks, so values named as
 * times, dates and flags stay raw text.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equals, hashCode and copy use all 26 fields, so records differing only in
 * updateTime are unequal.
 */
data class OtherDocumentsTypeData(
    val backUrl: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val driverId: String,
    val driverName: String,
    val frontUrl: String,
    val id: String,
    val identificationNumber: String,
    val isDeleted: String,
    val issueDate: String,
    val issuedBy: String,
    val permitType: String,
    val permitTypeName: String,
    val status: String,
    val statusType: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val validDate: String,
    val validDateEnd: String,
    val validDateStart: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val vehicleSource: String
)
