/*
 * Holds one fuel record as an immutable value: vehicle, department, creator and workflow
 * identifiers, integer status and type codes, timestamps kept as strings, and a list of per-charge
 * detail entries.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-nullable and read-only, so each constructor call must supply all of them;
 * as a data class, equality and hashing use every property, including both lists.
 */
data class FuelDetailData(
    val amount: String,
    val createDept: String,
    val createTime: String,
    val createTimeEnd: String,
    val createTimeStart: String,
    val createUser: String,
    val createUserName: String,
    val createUserPhone: String,
    val deptId: String,
    val deptName: String,
    val flow: Flow,
    val id: String,
    val ids: List<Any>,
    val isDeleted: Int,
    val no: Long,
    val orderNo: String,
    val phone: String,
    val processDefinitionId: String,
    val processInstanceId: String,
    val queryParams: String,
    val realName: String,
    val remark: String,
    val status: Int,
    val taskUser: String,
    val tenantId: String,
    val type: Int,
    val typeName: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleFuelChargingDetails: List<VehicleFuelChargingDetail>,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNumName: String
)
