/*
 * Models a dictionary entry: key, value, sort order, deletion flag, parent link and nested child
 * entries.
 */
package com.norverex.assistant.mp.data.datas

data class OtherCostBean(
    val children: List<Children>,
    val code: String,
    val dictKey: String,
    val dictValue: String,
    val id: String,
    val isDeleted: Int,
    val parentId: String,
    val parentName: String,
    val remark: String,
    val sort: Int,
    val tenantId: String
)
