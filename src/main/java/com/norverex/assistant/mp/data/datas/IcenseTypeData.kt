/*
 * Holds a single record in which every field is a non-null String, including the dates, sizes,
 * tonnage and flags, so callers must parse or convert any value themselves.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, its equality, hashCode, toString and copy cover all 29 properties.
 */
data class IcenseTypeData(
    val backUrl: String,
    val businessScope: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val economicType: String,
    val frontUrl: String,
    val id: String,
    val inspectionRecord: String,
    val isDeleted: String,
    val issuedBy: String,
    val issuedDate: String,
    val name: String,
    val remarks: String,
    val status: String,
    val statusType: String,
    val tenantId: String,
    val tonnage: String,
    val updateTime: String,
    val updateUser: String,
    val validDateEnd: String,
    val validDateStart: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNumName: String,
    val vehicleSizeHeight: String,
    val vehicleSizeLength: String,
    val vehicleSizeWidth: String,
    val vehicleSource: String
)
