/*
 * Holds one parts procurement entry as immutable values, including supplier, creator, workflow
 * process identifiers, status and a nested PartsProcurementFlow.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null; ids and the details list hold untyped elements that callers must
 * cast.
 */
data class PartsProcurementRecord(
    val addCost: Double,
    val addNumber: Double,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val deptName: String,
    val flow: PartsProcurementFlow,
    val id: String,
    val ids: List<Any>,
    val imageUrl: String,
    val isDeleted: Int,
    val orderNo: String,
    val partsProcurementDetailsList: List<Any>,
    val processDefinitionId: String,
    val processInstanceId: String,
    val queryParams: String,
    val reason: String,
    val remark: String,
    val status: Int,
    val supplierId: String,
    val supplierName: String,
    val taskUser: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String
)
