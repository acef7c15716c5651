/*
 * Holds one record as an immutable value, with equals, hashCode, copy and toString generated from
 * every constructor property.
 */
package com.norverex.assistant.mp.data.datas

/**
 * All 23 properties are non-null and have no defaults, so every value must be supplied; latitude,
 * longitude and the time fields stay strings rather than parsed numbers or dates.
 */
data class Record39(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val id: String,
    val isDeleted: Int,
    val joinNum: Int,
    val latitude: String,
    val longitude: String,
    val planNum: Int,
    val remarks: String,
    val signAddress: String,
    val signDate: String,
    val signResult: Int,
    val signResultName: String,
    val signTime: String,
    val status: Int,
    val tenantId: String,
    val updateSignId: String,
    val updateTime: String,
    val updateUser: String,
    val userId: String,
    val userName: String
)
