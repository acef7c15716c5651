package com.norverex.assistant.mp.data.datas

/**
 *车辆种类信息
 */
data class DataCarType(
    val code: String,//车类型代码
    val dictKey: String,
    val dictValue: String,//车类型的名称
    val id: String,
    val isDeleted: Int,
    val parentId: Int,
    val remark: String,
    val sort: Int
)
