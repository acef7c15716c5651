/*
 * Pairs a list of CustomMainType items with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class CustomMainTypeList(
    val `data`: List<CustomMainType>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
