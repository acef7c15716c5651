/*
 * Holds read-only values without defaults; num is its only numeric field.
 */
package com.norverex.assistant.mp.data.datas

data class DispatchCarTeamDetail(
    val deptId: String,
    val deptName: String,
    val fullName: String,
    val id: String,
    val num: Int,
    val phone: String,
    val realName: String
)
