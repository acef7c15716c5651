/*
 * Holds one task detail record as a plain value: nearly every field is a non-null String, so
 * amounts, counts and times such as kilometer or startTime stay as text.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equality and copy use every property; only id, type, url and flag can be
 * reassigned, and the five nullable fields default to null.
 */
data class SocketMyTaskDataDetail(
    var id: String,
    val bakId: String,
    val bakTime: String,
    val contractId: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val customerName: String? = null,
    val customers: List<OtherCustomer>,
    val depatchVehicleId: String,
    val deptId: String,
    val diff: String,
    val driverId: String,
    val dtlId: String,
    val duration: String,
    val endTime: String,
    val endType: String,
    val fuelDeplete: String,
    val fuelDepleteAmount: String,
    val hasReInput: String,
    var type: String? = null,
    val isDeleted: String,
    val kilometer: String,
    val receivableAmount: String,
    val settleType: String,
    val startTime: String,
    val startType: String,
    val status: String,
    val tenantId: String,
    val totalNum: String,
    val transportUnitName: String? = null,
    val tripNum: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String,
    var url: String? = null,
    var flag: String? = null
)
