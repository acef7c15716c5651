/*
 * Holds one behavior record in read-only properties, all declared non-null, with timestamps and
 * isDeleted kept as strings.
 */
package com.norverex.assistant.mp.data.datas

data class BehaviorData(
    val alarmId: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: String,
    val name: String,
    val status: Int,
    val type: Int,
    val typeName: String,
    val typeStr: String,
    val updateTime: String,
    val updateUser: String
)
