package com.norverex.assistant.mp.data.datas

/**
 * 获取用户签到记录-datas
 */
data class SignInListByUserData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record40>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
