package com.norverex.assistant.mp.data.datas

/**
 * 配件领用流程-记录
 */
data class PartsUseFlowRecord(
    val createDept: String,
    val createTime: String,
    val createTimeEnd: String,
    val createTimeStart: String,
    val createUser: String,
    val createUserName: String,
    val createUserphone: String,
    val deptId: String,
    val deptName: String,
    val flow: PartsUseFlowFlow,
    val id: String,
    val ids: List<Any>,
    val isDeleted: Int,
    val orderNo: String,
    val partsUseFlowDetails: List<Any>,
    val processDefinitionId: String,
    val processInstanceId: String,
    val queryParams: String,
    val remark: String,
    val status: Int,
    val taskUser: String,
    val tenantId: String,
    val typeName: String,
    val updateTime: String,
    val updateUser: String,
    val useAmount: Double,
    val useNum: Double,
    val vehicleId: Int,
    val vehicleNo: String,
    val vehicleNum: String,
    val vehicleNumName: String
)
