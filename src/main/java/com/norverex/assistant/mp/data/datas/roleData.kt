package com.norverex.assistant.mp.data.datas

// 角色
data class roleData(
    val deptIds: String,
    val deptIdsName: String,
    val id: String,
    val isDeleted: Int,
    val isUpdated: Int,
    val parentId: String,
    val parentName: String,
    val roleAlias: String,
    val roleName: String,
    val roleType: Int,
    val roleTypeName: String,
    val scope: Int,
    val scopeName: Int,
    val sort: Int,
    val tenantId: String,
    val tenantSign: String
)
