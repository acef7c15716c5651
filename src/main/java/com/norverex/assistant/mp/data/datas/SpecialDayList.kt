/*
 * Wraps a response that carries a mutable list of SpecialDay records alongside code, msg and
 * success.
 */
package com.norverex.assistant.mp.data.datas

data class SpecialDayList(
    val data: MutableList<SpecialDay>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
