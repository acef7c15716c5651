package com.norverex.assistant.mp.data.datas

// 角色列表
data class roleDataBean(
    val data: List<roleData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
