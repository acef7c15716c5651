/*
 * Holds one record tied to a customer and contract, with address, address name, price, remark,
 * status and creator, updater and tenant fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is nullable and defaults to null, so it can be built with no arguments; only
 * price is numeric.
 */
data class OtherPlaces(
    val contractId: String? = null,
    val createDept: String? = null,
    val createTime: String? = null,
    val createUser: String? = null,
    val customerId: String? = null,
    val customerName: String? = null,
    val customerType: String? = null,
    val id: String? = null,
    val isDeleted: String? = null,
    val otherAddress: String? = null,
    val otherAddressName: String? = null,
    val price: Double? = null,
    val remark: String? = null,
    val status: String? = null,
    val tenantId: String? = null,
    val updateTime: String? = null,
    val updateUser: String? = null
)
