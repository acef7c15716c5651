/*
 * All thirteen fields are required and non-null, so construction must supply every one; isDeleted
 * and status are Ints, and the rest are Strings.
 */
package com.norverex.assistant.mp.data.datas

data class DictCostData(
    val address: String,
    val contacts: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: Int,
    val name: String,
    val phone: String,
    val status: Int,
    val tenantId: String,
    val updateTime: String ,
    val updateUser: String
)
