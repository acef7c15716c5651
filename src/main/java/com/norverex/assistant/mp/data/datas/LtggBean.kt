/*
 * Response wrapper carrying a mutable list of Data43 entries with code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class LtggBean(
    val code: Int,
    val `data`: MutableList<Data43>,
    val msg: String,
    val success: Boolean
)
