/*
 * Immutable user record with department, role, tenant and create/update audit fields, every one a
 * non-null String, including isAdmin and isDeleted.
 */
package com.norverex.assistant.mp.data.datas

data class SelectNameBeanNew(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val deptName: String,
    val id: String,
    val isAdmin: String,
    val isDeleted: String,
    val realName: String,
    val roleId: String,
    val status: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val uuId: String
)
