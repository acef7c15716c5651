package com.norverex.assistant.mp.data.datas

/**
 * 形势与任务档案 分类
 */
data class SecurityArticleBean(
    /**
     * Accident
     */
    val code: String,
    /**
     * 交通事故
     */
    val dictKey: String,
    /**
     * 1000011
     */
    val dictValue: String,
    val id: String,
    val isDeleted: String,
    val parentId: String,
    val remark: String,
    val sort: Int
)
