package com.norverex.assistant.mp.data.datas

/**
 * 签到
 */
data class Record40(
    val createDept: String = "",
    val createTime: String = "",
    val createUser: String = "",
    val deptId: String,
    val deptName: String,
    val id: String,
    val isDeleted: Int = 0,
    val joinNum: Int,
    val joinSum: Int,
    val latitude: String,
    val longitude: String,
    val planNum: Int,
    val planSum: Int,
    val remarks: String = "",
    val signAddress: String = "",
    val signDate: String = "",
    val signResult: Int,
    val signResultName: String,
    var signTime: String,
    val status: Int,
    val tenantId: String = "",
    val updateSignId: String = "",
    val updateTime: String = "",
    val updateUser: String = "",
    val userId: String = "",
    val userName: String
)
