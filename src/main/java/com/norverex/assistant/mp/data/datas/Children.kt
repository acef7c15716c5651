/*
 * All parameters default to empty or zero, allowing no-argument construction.
 */
package com.norverex.assistant.mp.data.datas

data class Children(
    var pid: String = "",
    val code: String = "",
    val dictKey: String = "",
    val dictValue: String = "",
    val id: String = "",
    val isDeleted: Int = 0,
    val parentId: String = "",
    val parentName: String = "",
    val remark: String = "",
    val sort: Int = 0,
    val tenantId: String = ""
)
