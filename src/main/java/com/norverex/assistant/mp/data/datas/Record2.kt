/*
 * Holds one record's seventeen values as read-only properties, with times kept as strings and the
 * flag, type and status fields as integers.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-nullable and has no default, so each value must be supplied when a record
 * is built.
 */
data class Record2(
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
