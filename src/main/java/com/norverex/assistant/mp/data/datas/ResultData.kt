/*
 * Carries an untyped data payload alongside a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class ResultData(
    val data: Any ,//云端返回数据
    val code: Int,//代码
    val msg: String,
    val success: Boolean
)
