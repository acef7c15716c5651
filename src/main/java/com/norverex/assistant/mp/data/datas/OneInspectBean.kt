/*
 * Holds one user account as immutable properties: login name, contact details, department, role,
 * tenant, status and create/update audit fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * All properties are non-null, and equality covers all 26. Flags differ in type: isAdmin and
 * status are String, while isDeleted, isTemp, sex and userType are Int.
 */
data class OneInspectBean(
    val account: String,
    val address: String,
    val birthday: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val deptName: String,
    val email: String,
    val headPortrait: String,
    val id: String,
    val isAdmin: String,
    val isDeleted: Int,
    val isTemp: Int,
    val lastLoginTime: String,
    val phone: String,
    val realName: String,
    val roleId: String,
    val roleName: String,
    val sex: Int,
    val status: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userType: Int,
    val uuId: String
)
