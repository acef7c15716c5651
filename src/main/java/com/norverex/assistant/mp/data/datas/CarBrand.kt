package com.norverex.assistant.mp.data.datas

// 品牌
data class CarBrand(
    val code: String,
    val dictKey: String,
    val dictValue: String,
    val id: Int,
    val isDeleted: Int,
    val parentId: Int,
    val remark: String,
    val sort: Int
)
