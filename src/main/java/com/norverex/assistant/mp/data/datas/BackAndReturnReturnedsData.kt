/*
 * Holds one record flat, with amounts and times as String and status, isDeleted and user ids as
 * Int.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Fields typed Any must be cast before use.
 */
data class BackAndReturnReturnedsData(
    val checkoutEnd: String,
    val checkoutStart: String,
    val contractId: Any,
    val createDept: Int,
    val createTime: String,
    val createUser: Int,
    val customerId: Any,
    val customerName: String,
    val id: String,
    val isDeleted: Int,
    val isOther: Any,
    val returnedAmount: String,
    val returnedTime: String,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: Int
)
