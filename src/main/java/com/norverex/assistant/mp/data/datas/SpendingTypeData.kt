/*
 * A spending-type tree node: child nests records of the same type.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only isSelected is mutable; changing it alters equals and hashCode.
 */
data class SpendingTypeData(
    val child: List<SpendingTypeData>,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: String,
    val name: String,
    val pid: String,
    val status: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    var isSelected: Boolean
) : CommonConfig()
