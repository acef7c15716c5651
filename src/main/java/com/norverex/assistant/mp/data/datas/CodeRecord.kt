/*
 * Immutable entry for one code, with ids and timestamps as strings and creator, updater,
 * department, type, score, status and deletion flag as ints.
 */
package com.norverex.assistant.mp.data.datas

data class CodeRecord(
    val behavior: String,
    val cexecute: String,
    val code: String,
    val createDept: Int,
    val createTime: String,
    val createUser: Int,
    val ctype: Int,
    val dictValue: String,
    val fine: String,
    val id: String,
    val isDeleted: Int,
    val score: Int,
    val status: Int,
    val updateTime: String,
    val updateUser: Int
)
