/*
 * Holds one tyre repair record as a flat value: creator and timestamps, department and tenant,
 * vehicle and driver, workflow process identifiers, the list of tireRepairDetails with their
 * totals, and the hitchNote and hitchImg fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * totalAmount is the only var, so it alone can be reassigned after construction. The class derives
 * neither totalPrice nor totalAmount from tireRepairDetails.
 */
data class TyreDetailData(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val createUserPhone: String,
    val deptId: String,
    val driverId: String,
    val flow: Flow20,
    val groupName: String,
    val id: String,
    val ids: List<Any>,
    val isDeleted: Int,
    val mode: String,
    val processDefinitionId: String,
    val processInstanceId: String,
    val queryParams: String,
    val repairNo: String,
    val status: Int,
    val taskUser: String,
    val tenantId: String,
    val tireRepairDetails: List<TireRepairDetail>,
    val totalPrice: Double,
    var totalAmount: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String,
    val vehicleName: String,
    val vehicleNo: String,
    val orderNo: String,
    val hitchNote:String,
    val hitchImg:String
)
