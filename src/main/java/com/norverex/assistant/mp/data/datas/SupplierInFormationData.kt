/*
 * Holds one supplier record as immutable values: contact details, products, remarks, two integer
 * flags, and creation, update and tenant fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * All fifteen properties are non-null with no defaults, so every one must be supplied; generated
 * equals and copy use all of them.
 */
data class SupplierInFormationData(
    val contactAddress: String,
    val contactNumber: String,
    val contacts: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: Int,
    val mainProducts: String,
    val remarks: String,
    val status: Int,
    val supplierName: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String
)
