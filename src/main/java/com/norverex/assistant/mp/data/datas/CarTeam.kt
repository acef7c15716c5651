package com.norverex.assistant.mp.data.datas

//所有车队
data class CarTeam(
    val ancestors: String,
    val deptAssistantId: String,
    val deptAssistantName: String,
    val deptCategory: Int,
    val deptCategoryName: String,
    val deptLeaderId: Any,
    val deptLeaderName: String,
    val deptName: String,
    val deptId: String,
    val fullName: String,
    val id: String,
    val isDeleted: Int,
    val parentId: String,
    val parentName: String,
    val parentUserId: Any,
    val parentUserName: String,
    val phone: String,
    val realName: String,
    val remark: String,
    val sort: Int,
    val tenantId: String
)
