package com.norverex.assistant.mp.data.datas

/**
 * 司机信息
 */
data class DriverUser(
    val id: String,
    // 真实名称
    val realName: String
)
