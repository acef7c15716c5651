/*
 * Holds one detail record as plain values with no logic of its own. As a Kotlin data class, it
 * gets equals, hashCode, toString, copy and componentN generated from every constructor property,
 * all read-only, so changes go through copy.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-nullable, so a caller must supply each value. Only isDeleted and status
 * are Int; dates, sizes and tonnage stay strings that are neither parsed nor checked here.
 */
data class IcenseDetailData(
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
    val name: String,
    val owner: String,
    val remarks: String,
    val norveRexCertificate: String,
    val seateNum: String,
    val status: Int,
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
    val vehicleSource: String,
    val vehicleType: String,
    val vehicleBrand: String,
)
