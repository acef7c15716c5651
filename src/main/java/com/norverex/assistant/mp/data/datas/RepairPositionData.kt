/*
 * Forms a recursive tree through children; because that list is non-nullable, a leaf node must be
 * given an empty list rather than null.
 */
package com.norverex.assistant.mp.data.datas

data class RepairPositionData(
    val children: List<RepairPositionData>,
    val createDept: Int,
    val createTime: String,
    val createUser: Int,
    val id: String,
    val isDeleted: Int,
    val level: Int,
    val name: String,
    val pid: String,
    val price: Int,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: Int
)
