/*
 * Holds nineteen read-only text values as a Kotlin data class, so equality, hashing, copy and
 * destructuring all derive from these constructor properties.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null String with no default, so each value must be supplied when
 * constructing.
 */
data class Record36(
    val behavior: String,
    val cexecute: String,
    val code: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val brandName: String,
    val ctype: String,
    val dictValue: String,
    val fine: String,
    val id: String,
    val vehicleCode: String,
    val catenaCode: String,
    val catenaName: String,
    val isDeleted: String,
    val score: String,
    val status: String,
    val updateTime: String,
    val updateUser: String

)
