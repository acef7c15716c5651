/*
 * Holds one customer record, with audit fields recording who created or last updated it and when.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every field is a non-null String, and equality compares all twelve.
 */
data class CustomerData(
    val address: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: String,
    val name: String,
    val phone: String,
    val status: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String
)
