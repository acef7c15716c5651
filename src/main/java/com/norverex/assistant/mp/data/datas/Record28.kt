/*
 * Holds one immutable record of string and integer fields naming a driver, a vehicle and a permit,
 * with no behaviour of its own.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equals, hashCode, toString and copy come from all 25 properties, none nullable.
 */
data class Record28(
    val backUrl: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val driverId: String,
    val driverName: String,
    val phone: String,
    val vehicleNum: String,
    val frontUrl: String,
    val id: String,
    val identificationNumber: String,
    val isDeleted: Int,
    val issueDate: String,
    val issuedBy: String,
    val permitType: String,
    val permitTypeName: String,
    val status: Int,
    val statusType: String,
    val updateTime: String,
    val updateUser: String,
    val validDate: String,
    val validDateEnd: String,
    val validDateStart: String,
    val vehicleId: String,
    val vehicleNo: String
)
