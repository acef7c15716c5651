/*
 * Pairs a list of Dept2 entries with user and vehicle counts, both held as strings.
 */
package com.norverex.assistant.mp.data.datas

data class GroupData2Bean(
    val deptList: List<Dept2>,
    val userCount: String,
    val vehicleCount: String
)
