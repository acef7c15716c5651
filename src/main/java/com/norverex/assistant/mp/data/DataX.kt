/*
 * Immutable value record whose twenty fields are all required and non-null; times and URLs stay
 * plain strings, and flags such as isDeleted and status are raw Ints.
 */
package com.norverex.assistant.mp.data

/**
 * As a data class, equals, hashCode and copy take in every field.
 */
data class DataX(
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
    val knowledgeTypeName: String,
    val knowledgeUrl: String,
    val status: Int,
    val tenantId: String,
    val tenantStatus: Int,
    val titlePhoto: String,
    val trainingEndTime: String,
    val trainingStartTime: String,
    val updateTime: String,
    val updateUser: String
)
