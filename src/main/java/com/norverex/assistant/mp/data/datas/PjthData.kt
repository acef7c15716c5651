/*
 * Groups creation time, department and user details with a nested Pages value.
 */
package com.norverex.assistant.mp.data.datas

data class PjthData(
    val createTime: String,
    val deptId: String,
    val deptName: String,
    val pages: Pages,
    val userId: String,
    val userName: String
)
