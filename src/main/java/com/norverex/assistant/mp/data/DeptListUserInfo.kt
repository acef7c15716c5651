/*
 * Department entry holding its own mutable user list plus two selection flags that start false.
 */
package com.norverex.assistant.mp.data

data class DeptListUserInfo(
    val deptId: String,
    val deptName: String,
    val deptSort: Int?,
    val userList: MutableList<UserInfo> = mutableListOf(),
    var deptIsCheck: Boolean = false,
    var selected: Boolean = false
)
