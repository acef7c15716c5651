/*
 * Holds a named group with its Dept and User lists; deptList can be reassigned, and all counts are
 * strings.
 */
package com.norverex.assistant.mp.data.datas

data class GroupDataBean(
    var deptList: MutableList<Dept>,
    val userCount: String,
    val name: String,
    val vehicleCount: String,
    val userList: List<User>
)
