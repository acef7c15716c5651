package com.norverex.assistant.mp.data.datas

/**
 * 违规代码
 */
data class ViolationCode(
    val data: CodeData,
    val code: Int,
    val msg: String,
    val success: Boolean
)
