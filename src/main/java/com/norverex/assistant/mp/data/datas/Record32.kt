/*
 * Holds one record as plain immutable values, with every field typed as a non-null String,
 * including times, flags and status codes, so callers must parse them.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Being a data class, equality, hashCode, toString and copy are generated from all twenty-four
 * constructor properties.
 */
data class Record32(
    val id: String,
    val detailId: String,
    val attribute1: String,
    val title: String,
    val content: String,
    val createTime: String,
    val redirect: String,
    val redirect2: String,
    val isRead: String,
    val actName: String,
    val endTime: String,
    val instanceId: String,
    val category: String,
    val name: String,
    val processUser: String,
    val processUserName: String,
    val sendUser: String,
    val sendUserName: String,
    val orderNo: String,
    val startTime: String,
    val status: String,
    val processStatus: String,
    val businessType: String,
    val businessId: String

)
