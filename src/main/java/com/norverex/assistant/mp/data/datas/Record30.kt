/*
 * Holds one immutable record of twenty-four read-only properties, twenty-one strings and three
 * integers, with no behaviour of its own.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Being a data class, its equality, hashCode, toString and copy use every property. None is
 * nullable or has a default, so each must be given when the record is built.
 */
data class Record30(
    val attachmentUrl: String,
    val content: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val endTime: String,
    val id: String,
    val isDeleted: Int,
    val isRead: Int,
    val noticeDept: String,
    val noticeDeptNames: String,
    val noticeTenant: String,
    val noticeTenantNames: String,
    val noticeUser: String,
    val noticeUserNames: String,
    val redirect: String,
    val startTime: String,
    val attribute1: String,
    val status: Int,
    val title: String,
    val createUserName: String,
    val type: String,
    val updateTime: String,
    val updateUser: String
)
