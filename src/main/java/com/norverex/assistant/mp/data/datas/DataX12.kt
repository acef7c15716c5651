/*
 * Holds one immutable record tying a user to a department and role, with salary, day count,
 * status, tenant and creation, update and deletion fields.
 */
package com.norverex.assistant.mp.data.datas

data class DataX12(
    val createDept: Int,
    val createTime: String,
    val createUser: Int,
    val daysNum: Int,
    val deptId: String,
    val deptName: String,
    val id: String,
    val isDeleted: Int,
    val roleName: String,
    val salary: Double,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: Int,
    val userId: String,
    val userName: String
)
