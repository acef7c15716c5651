/*
 * Holds one vehicle record's details as read-only text: registration and validity dates, weights,
 * dimensions, owner, front and back image URLs, and audit fields, all kept as strings even where
 * the value looks numeric.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null String with no default, so each constructor call must pass every
 * one, and the generated equals, hashCode and copy cover all of them.
 */
data class DrivingDetailData(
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
    val isDeleted: String,
    val issuedBy: String,
    val issuedDate: String,
    val model: String,
    val name: String,
    val owner: String,
    val registerDate: String,
    val remarks: String,
    val status: String,
    val statusType: String,
    val tenantId: String,
    val totalMass: String,
    val totalQuasiTractionMass: String,
    val updateTime: String,
    val updateUser: String,
    val useCharacter: String,
    val validDateEnd: String,
    val validDateStart: String,
    val vehicleBrand: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNumName: String,
    val vehicleSizeHigh: String,
    val vehicleSizeLong: String,
    val vehicleSizeWide: String,
    val vehicleSource: String,
    val vehicleType: String,
    val vin: String
)
