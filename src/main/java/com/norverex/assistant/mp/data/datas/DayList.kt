/*
 * Carries a Data332 value together with an integer code, message text and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class DayList(
    val data: Data332,
    val code: Int,
    val msg: String,
    val success: Boolean
)
