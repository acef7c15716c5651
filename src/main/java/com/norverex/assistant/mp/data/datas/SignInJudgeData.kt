package com.norverex.assistant.mp.data.datas

/**
 * 签到资格-datas
 */
data class SignInJudgeData(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val id: String,
    val isDeleted: Int,
    val latitude: String,
    val longitude: String,
    val remarks: String,
    val signAddress: String,
    val signDate: String,
    val signResult: Int,
    val signTime: String,
    val status: Int,
    val tenantId: String,
    val updateSignId: String,
    val updateTime: String,
    val updateUser: String,
    val userId: String
)
