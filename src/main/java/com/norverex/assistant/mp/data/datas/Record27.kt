/*
 * Holds one immutable record of text and integer fields with no logic of its own beyond Kotlin's
 * generated equality, hashing, copy and component functions.
 */
package com.norverex.assistant.mp.data.datas

/**
 * All twenty-five properties are non-null and have no defaults, so every constructor call must
 * pass each value; gender, isDeleted and status are the only Int fields.
 */
data class Record27(
    val backUrl: String,
    val birthday: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val fileNumber: String,
    val frontUrl: String,
    val gender: Int,
    val id: String,
    val isDeleted: Int,
    val issueDate: String,
    val issuedBy: String,
    val name: String,
    val phone: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val statusType: String,
    val quasiDrivingType: String,
    val status: Int,
    val type: String,
    val updateTime: String,
    val updateUser: String,
    val validDate: String,
    val validDateEnd: String,
    val validDateStart: String
)
