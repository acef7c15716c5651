package com.norverex.assistant.mp.data.datas

// 数据项数据类
data class Jzd(
    val code: String,
    val dictKey: String,
    val dictValue: String,
    val id: Int,
    val isDeleted: Int,
    val parentId: Int,
    val remark: String,
    val sort: Int
)
