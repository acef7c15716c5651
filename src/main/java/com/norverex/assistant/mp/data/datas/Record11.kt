/*
 * Holds one knowledge or training entry as immutable values, with equals, hashCode, copy and
 * toString generated by the data class.
 */
package com.norverex.assistant.mp.data.datas

/**
 * All seventeen properties are non-nullable, and the times stay as raw strings with no parsing.
 */
data class Record11(
    val appUrl: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: Int,
    val knowledgeContent: String,
    val knowledgePublishTime: String,
    val knowledgeTitle: String,
    val knowledgeType: Int,
    val knowledgeUrl: String,
    val status: Int,
    val titlePhoto: String,
    val trainingEndTime: String,
    val trainingStartTime: String,
    val updateTime: String,
    val updateUser: String
)
