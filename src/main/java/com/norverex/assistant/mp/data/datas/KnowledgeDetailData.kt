/*
 * Holds one knowledge entry's fields as non-null Strings, including its times and flags such as
 * isDeleted and status.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Generated equals and hashCode compare all twenty fields, not just id.
 */
data class KnowledgeDetailData(
    val appUrl: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: String,
    val knowledgeContent: String,
    val knowledgePublishTime: String,
    val knowledgeTitle: String,
    val knowledgeType: String,
    val knowledgeTypeName: String,
    val knowledgeUrl: String,
    val status: String,
    val tenantId: String,
    val tenantStatus: String,
    val titlePhoto: String,
    val trainingEndTime: String,
    val trainingStartTime: String,
    val updateTime: String,
    val updateUser: String
)
