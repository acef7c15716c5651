/*
 * Holds one immutable record that pairs creation, update and process-task details with a warehouse
 * and three groups of quantity and price figures, each with a no-tax variant. Kotlin's data class
 * supplies value-based equality, hashing, copying and string output from these properties.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and declared read-only, so a changed record is made with copy rather
 * than by changing fields in place.
 */
data class Record34(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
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
