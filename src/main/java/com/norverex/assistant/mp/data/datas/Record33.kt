/*
 * Holds one dispatch record as read-only properties: contract, customer, fleet, address, timing,
 * status and audit values, with the dispatched vehicles nested as a list of DepatchVehicleDtl4
 * entries.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, its equals, hashCode, toString and copy use every constructor property, so two
 * records are equal only when all fields match, including both lists. No property is nullable or
 * has a default, so callers must supply every value. Most counts, amounts and prices are Strings
 * and must be parsed before arithmetic; only singleNum and singleVolume are Doubles.
 */
data class Record33(
    val contractId: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val customerId: String,
    val customerName: String,
    val createUserPhone: String,
    val customerPhone: String,
    val depatchId: String,
    val depatchNo: String,
    val depatchVehicleDtls: List<DepatchVehicleDtl4>,
    val depatchVehicleNo: String,
    val directorPhone: String,
    val directorTime: String,
    val dispatchTime: String,
    val endTime: String,
    val fleetId: String,
    val fleetName: String,
    val fleetVehicleCount: String,
    val id: String,
    val ids: List<Any>,
    val isDeleted: String,
    val kilometer: String,
    val loadAddress: String,
    val loadAddressName: String,
    val no: String,
    val remark: String,
    val returnedMoneyUser: String,
    val singleNum: Double,
    val singleVolume: Double,
    val startTime: String,
    val status: String,
    val tenantId: String,
    val transportContent: String,
    val transportContentName: String,
    val transportUnit: String,
    val transportUnitName: String,
    val unloadAddress: String,
    val unloadAddressName: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleNum: String,
    val workPrice: String,
    val depatchVehicleNum: String, // 调度车辆车数
    val depatchVehicleVolume: String, // 调度车辆车量
    val depatchVehicleAmount: String, // 调度车辆车费
    val realTrips: String, // 实际车次
    val totalNum: String, // 实际数量
    val realBusinessAmount: String, // 实际运费
    val projectUserName: String, // 甲方
    val projectUserId: String, // 甲方
    val settleType: String, // 结算方式
    val depatchVehiclePrice: String, // 单车运费
    val singlePlanNum: String, // 合同单车数量
    val contractResidue: String, // 合同余量
)
