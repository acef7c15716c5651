/*
 * Holds one vehicle record as a Kotlin data class on top of CommonConfig, with dates, sizes and
 * masses kept as unparsed text and isDeleted, status and updateUser as Int.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and has no default, so callers must supply all of them; every
 * property except createUser is var. Generated equals, hashCode, copy and toString use only these
 * constructor properties, not state inherited from CommonConfig.
 */
data class VehicleOcrData(
    var address: String,
    var approvedLoadCapacity: String,
    var authorizedCapacity: String,
    var backUrl: String,
    var createDept: String,
    var createTime: String,
    val createUser: String,
    var curbWeight: String,
    var deptId: String,
    var engineNo: String,
    var externalDimensions: String,
    var fileNumber: String,
    var frontUrl: String,
    var id: String,
    var inspectionRecord: String,
    var isDeleted: Int,
    var issuedBy: String,
    var issuedDate: String,
    var model: String,
    var name: String,
    var owner: String,
    var registerDate: String,
    var remarks: String,
    var status: Int,
    var statusType: String,
    var tenantId: String,
    var totalMass: String,
    var totalQuasiTractionMass: String,
    var updateTime: String,
    var updateUser: Int,
    var useCharacter: String,
    var validDateEnd: String,
    var validDateStart: String,
    var vehicleId: String,
    var vehicleNo: String,
    var vehicleNumName: String,
    var vehicleSizeHigh: String,
    var vehicleSizeLong: String,
    var vehicleSizeWide: String,
    var vehicleType: String,
    var vin: String
): CommonConfig() {
}
