/*
 * Wraps a list of Data2221 with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class TyreBean(
    val code: Int,
    val data: List<Data2221>,
    val msg: String,
    val success: Boolean
)
