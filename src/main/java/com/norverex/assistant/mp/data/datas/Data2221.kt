package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equality compares all eight fields, including id and remark.
 */
data class Data2221(
    val code: String,     // 编码
    val dictKey: String,  // 字典键
    val dictValue: String,// 字典值
    val id: Int,         // 主键ID
    val isDeleted: Int,   // 是否删除
    val parentId: Int,   // 父级ID
    val remark: String,  // 备注信息
    val sort: Int        // 排序号（用于控制显示顺序）
)
