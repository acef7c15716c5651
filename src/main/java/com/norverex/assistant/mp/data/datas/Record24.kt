/*
 * Holds one immutable set of fields as a Kotlin data class, with no behaviour beyond the generated
 * equals, hashCode, toString, copy and componentN functions.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null; only isDeleted and status are Int, so the date, size and tonnage
 * fields are plain Strings that callers must parse themselves.
 */
data class Record24(
    val backUrl: String,
    val businessScope: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val economicType: String,
    val frontUrl: String,
    val id: String,
    val inspectionRecord: String,
    val isDeleted: Int,
    val issuedBy: String,
    val issuedDate: String,
    val remarks: String,
    val status: Int,
    val tonnage: String,
    val updateTime: String,
    val updateUser: String,
    val validDateEnd: String,
    val validDateStart: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNumName: String,
    val statusType: String,
    val vehicleSizeHeight: String,
    val vehicleSizeLength: String,
    val vehicleSizeWidth: String
)
