package com.norverex.assistant.mp.data.datas

/**
 * deptLeaderId and parentUserId are typed Any, so callers must check the runtime type before use.
 * Every other field is non-null.
 */
data class WorkType(
    val ancestors: String,
    val deptAssistantId: String,//部门助理ID
    val deptAssistantName: String,//部门助理姓名
    val deptCategory: Int,//部门类别
    val deptCategoryName: String,//部门类别
    val deptLeaderId: Any,//部门领导ID
    val deptLeaderName: String,//部门领导姓名
    val deptName: String,//部门名称
    val fullName: String,//机构全称
    val id: String,//机构ID
    val isDeleted: Int,
    val parentId: String,//父级ID
    val parentName: String,//父级名称
    val parentUserId: Any,//父级用户ID
    val parentUserName: String,//父级用户名
    val phone: String,//机构电话
    val realName: String,//用户名
    val remark: String,//备注
    val sort: Int,
    val tenantId: String,//租户ID
    val code: String,
    val dictKey:String,
    val dictValue:String,
)
