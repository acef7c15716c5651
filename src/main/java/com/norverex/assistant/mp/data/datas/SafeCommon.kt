package com.norverex.assistant.mp.data.datas

/**
 * Every field is a String, including id and the link address.
 */
data class SafeCommon(
    val id: String,//知识ID
    val knowledgeTitle: String,//知识标题
    val knowledgeTypeName: String,//知识类型
    val knowledgeUrl: String//知识链接地址
)
