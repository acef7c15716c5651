/*
 * Holds one record as an immutable value with no logic of its own; every property is a
 * non-nullable val, so a caller must supply all of them when constructing it.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, its equals, hashCode, toString, copy and component functions cover all 35
 * constructor properties; dates, masses and dimensions stay as unparsed strings, and only
 * isDeleted and status are Int.
 */
data class Record23(
    val address: String,
    val approvedLoadCapacity: String,
    val authorizedCapacity: String,
    val backUrl: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val curbWeight: String,
    val engineNo: String,
    val externalDimensions: String,
    val fileNumber: String,
    val frontUrl: String,
    val id: String,
    val inspectionRecord: String,
    val isDeleted: Int,
    val issuedBy: String,
    val issuedDate: String,
    val model: String,
    val owner: String,
    val registerDate: String,
    val remarks: String,
    val status: Int,
    val statusType: String,
    val totalMass: String,
    val totalQuasiTractionMass: String,
    val updateTime: String,
    val updateUser: String,
    val useCharacter: String,
    val validDateEnd: String,
    val validDateStart: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNumName: String,
    val vehicleType: String,
    val vin: String
)
