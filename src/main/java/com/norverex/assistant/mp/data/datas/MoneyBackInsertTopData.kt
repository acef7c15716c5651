/*
 * Holds one money-back record as plain values; amounts, times and IDs are all strings, so parsing
 * happens elsewhere.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only the checkout range, parts, returned amount and returned time are var; equals, hashCode and
 * copy include them.
 */
data class MoneyBackInsertTopData(
    val arAge: String,
    val arAmount: String,
    val bakNum: String,
    val trafficVolumeUnit: String,
    var checkoutEnd: String,
    var checkoutStart: String,
    val contractId: String,
    val contractNo: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val customerName: String,
    val customerId: String,
    val deptId: String,
    val details: List<Any>,
    val id: String,
    val isDeleted: String,
    val ownedAmount: String,
    var parts: List<Any>,
    var returnedAmount: String,
    var returnedTime: String,
    val settlePeriod: String,
    val status: String,
    val tenantId: String,
    val trafficVolume: String,
    val trips: String,
    val updateTime: String,
    val updateUser: String
)
