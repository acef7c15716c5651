package com.norverex.assistant.mp.data.datas

/**
 * 入库实体类(底部busniess)
 */
data class StockPutBottomData(
    val amount: String?,
    val amountOutTax: String?,
    val assignee: String,
    val assigneeName: String,
    val comment: String,
    val createDept: String,
    val createDeptName: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val endTime: String,
    val flag: String,
    val invoiceTypeId: String,
    val invoiceTypeName: String,
    val isFinished: String,
    val name: String,
    val num: Double,
    val orderNo: String,
    val processInstanceId: String,
    val processName: String,
    val startTime: String,
    val supplierId: String,
    val supplierName: String,
    val taskId: String,
    val variables: List<Any>
)
