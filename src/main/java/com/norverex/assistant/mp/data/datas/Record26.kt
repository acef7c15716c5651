/*
 * Holds one record as read-only values; as a Kotlin data class, it compares, hashes and copies by
 * these fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every parameter is non-null and has no default, so each must be given when the record is built.
 */
data class Record26(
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
    val vehicleNo: String,
    val vehicleNum: String,
    val statusType: String,
    val headPortrait: String,
    val quasiDrivingType: String,
    val status: Int,
    val updateTime: String,
    val updateUser: String,
    val validDate: String,
    val validDateEnd: String,
    val validDateStart: String
)
