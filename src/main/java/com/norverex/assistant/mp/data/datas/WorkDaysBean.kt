package com.norverex.assistant.mp.data.datas

/**
 * Equality compares every field, not just id, and no field accepts null.
 */
data class WorkDaysBean(
    val createDept: String,//当前用户所在的部门-租户管理员的情况-租户ID
    val createTime: String,//创建时间
    val createUser: String,//用户ID
    val days: Int,//天数
    val deptId: String,//用户部门
    val id: String,//ID
    val isDeleted: Int,
    val status: Int,//状态
    val tenantId: String,//租户ID
    val updateTime: String,
    val updateUser: String
)
