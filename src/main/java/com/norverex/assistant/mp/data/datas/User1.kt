package com.norverex.assistant.mp.data.datas

/**
 * 用户相关
 */

data class User1(
    val id: String,
    val realName: String
)
