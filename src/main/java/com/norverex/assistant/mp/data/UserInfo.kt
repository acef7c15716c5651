/*
 * Holds one user's profile, department, role and audit fields as a plain value, every field
 * defaulted so an instance needs no arguments.
 */
package com.norverex.assistant.mp.data

/**
 * Only isCheck, headPortrait and deptSort can change after construction; flags like isAdmin and
 * isDeleted stay strings, and deptSort stays null until set.
 */
data class UserInfo(
    val account: String = "",
    val address: String = "",
    val birthday: String = "",
    val createDept: String = "",
    val createTime: String = "",
    val createUser: String = "",
    val deptId: String = "",
    val deptName: String = "",
    val email: String = "",
    val id: String = "",
    val isAdmin: String = "",
    val isDeleted: String = "",
    val phone: String = "",
    val realName: String = "",
    val roleId: String = "",
    val roleName: String = "",
    val sex: String = "",
    val status: String = "",
    val tenantId: String = "",
    val updateTime: String = "",
    val updateUser: String = "",
    val uuId: String = "",
    val roleType: String = "",
    var isCheck: Boolean = false,
    var headPortrait: String = "",
    var deptSort: Int? = null
)
