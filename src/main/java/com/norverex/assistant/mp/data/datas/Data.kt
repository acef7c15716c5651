/*
 * Groups a name with two lists of Dept and user and vehicle counts held as strings; only deptList
 * is mutable.
 */
package com.norverex.assistant.mp.data.datas

data class Data(
    val deptList: MutableList<Dept>,
    val name: String,
    val userCount: String,
    val userList: List<Dept>,
    val vehicleCount: String
)
