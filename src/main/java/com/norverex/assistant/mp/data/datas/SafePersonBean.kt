/*
 * Immutable data class describing one person record; createDept, createUser and updateUser are
 * typed Any, so their shape is not fixed here.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Equality and hashCode compare all fields, including the Any-typed ones.
 */
data class SafePersonBean(
    val account: String,
    val address: String,
    val birthday: String,
    val createDept: Any,
    val createTime: String,
    val createUser: Any,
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
    val updateUser: Any,
    val userType: Int,
    val uuId: String
)
