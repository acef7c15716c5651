/*
 * Describes one customer address: its text and name, tenant id, audit fields, and deletion and
 * status flags.
 */
package com.norverex.assistant.mp.data.datas

data class CustomerAddress(
    val address: String,
    val addressName: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: String,
    val status: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String
)
