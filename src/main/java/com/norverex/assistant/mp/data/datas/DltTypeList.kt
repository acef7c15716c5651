/*
 * A read-only insure type record: its money amounts, ids and timestamps are held as strings, and
 * only isDeleted and status are Int.
 */
package com.norverex.assistant.mp.data.datas

data class DltTypeList(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val insureId: String,
    val insureMoney: String,
    val insureTypeName: String,
    val insureTypeNameDlt: String,
    val isDeleted: Int,
    val parentId: String,
    val payMoney: String,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String
)
