/*
 * Holds one record as an immutable value whose equality, hashing, copy and toString come from all
 * fifteen constructor properties.
 */
package com.norverex.assistant.mp.data.datas

/**
 * deptId and questionNumber are typed Any, so they accept any non-null value, and readers must
 * check the runtime type before use.
 */
data class Record2322(
    val answer: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: Any,
    val id: String,
    val isDeleted: Int,
    val questionName: String,
    val questionNumber: Any,
    val questionType: String,
    val sort: String,
    val status: Int,
    val title: String,
    val updateTime: String,
    val updateUser: String
)
