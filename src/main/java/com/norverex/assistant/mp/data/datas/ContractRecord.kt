/*
 * Describes one contract entry with its name, url, status and tenantId, plus creation and update
 * audit fields; isDeleted is an integer flag.
 */
package com.norverex.assistant.mp.data.datas

data class ContractRecord(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: Int,
    val name: String,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val url: String
)
