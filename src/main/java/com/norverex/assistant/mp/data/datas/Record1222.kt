/*
 * Holds one record as plain values; only cost, itemType and quantity must be supplied, and every
 * other text field defaults to null.
 */
package com.norverex.assistant.mp.data.datas

/**
 * upperBound and lowerBound are mutable and start empty, and data-class equality and hashing
 * include them, so changing them later alters both.
 */
data class Record1222(
    val brand: String? = null,
    val code: String? = null,
    val codeNumber: String? = null,
    val createUserName: String? = null,
    val processTypeName: String? = null,
    val orderNo: String? = null,
    val cost: Double,
    val price: String? = null,
    val itemId: String? = null,
    val itemType: Int,
    val model: String? = null,
    val createTime: String? = null,
    val name: String? = null,
    val partsName: String? = null,
    val partsType: String? = null,
    val quantity: Double,
    val specs: String? = null,
    val tenantId: String? = null,
    val typeName: String? = null,
    val unit: String? = null,
    val whName: String? = null,
    val vehicleType: String? = null,
    var upperBound: String = "",
    var lowerBound: String = ""
)
