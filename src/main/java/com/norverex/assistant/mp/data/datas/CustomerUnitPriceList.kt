/*
 * Wraps a list of unit prices together with a status code, a message and a success flag.
 */
package com.norverex.assistant.mp.data.datas

data class CustomerUnitPriceList(
    val data: List<CustomerUnitPrice>, // 单价列表
    val code: Int,                // 状态码
    val msg: String,              // 返回消息
    val success: Boolean             // 是否成功
)
