package com.norverex.assistant.mp.data.datas

/**
 * It has the same status fields as the price list, but its payload is one plain string.
 */
data class D(
    val code: Int,          // 状态码
    val data: String,       // 数据
    val msg: String,        // 提示信息
    val success: Boolean    // 请求是否成功
)
