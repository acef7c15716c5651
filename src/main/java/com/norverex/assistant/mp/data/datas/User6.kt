package com.norverex.assistant.mp.data.datas

/**
 * 用户类
 */
data class User6(
    val id: String = "",
    val realName: String = "",
) : CommonConfig()
