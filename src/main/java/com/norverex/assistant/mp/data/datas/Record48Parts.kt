/*
 * Holds one record as read-only values: twenty String fields and two Int fields, on top of what it
 * inherits from CommonConfig.
 */
package com.norverex.assistant.mp.data.datas

/**
 * The generated equals, hashCode, toString and copy use only these constructor properties, not
 * state inherited from CommonConfig. No property is nullable or has a default, so callers must
 * supply all of them.
 */
data class Record48Parts(
    val brand: String,
    val category: String,
    val categoryStr: String,
    val classification: String,
    val classificationStr: String,
    val code: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: Int,
    val model: String,
    val name: String,
    val nickName: String,
    val oeCode: String,
    val queryWords: String,
    val specs: String,
    val status: Int,
    val tenantId: String,
    val unit: String,
    val updateTime: String,
    val updateUser: String
) : CommonConfig()
