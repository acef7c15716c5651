/*
 * Holds one stock-taking record as an immutable value with no logic of its own.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null val, so each one must be supplied when the record is built. Times
 * are kept as plain strings. The stock, real and result quantity and price Doubles are never
 * checked against each other. The data class derives equals, hashCode and copy from all of these
 * properties.
 */
data class StockTaking(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val deptName: String,
    val etime: String,
    val id: String,
    val isDeleted: Int,
    val processAssignName: String,
    val processDefinitionId: String,
    val processEndTime: String,
    val processInstanceId: String,
    val processTaskName: String,
    val processUserId: String,
    val processUserName: String,
    val realNum: Double,
    val realPrice: Double,
    val realPriceNoTax: Double,
    val remark: String,
    val resultNum: Double,
    val resultPrice: Double,
    val resultPriceNoTax: Double,
    val resultType: Int,
    val status: Int,
    val statusStr: String,
    val stime: String,
    val stockNum: Double,
    val stockPrice: Double,
    val stockPriceNoTax: Double,
    val takingNo: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val warehouseId: String,
    val warehouseName: String
)
