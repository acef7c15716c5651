/*
 * Pairs a list of SpecialData with a code, a message and a success flag.
 */
package com.norverex.assistant.mp.data.datas

data class SpecialDictData(
    val `data`: List<SpecialData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
