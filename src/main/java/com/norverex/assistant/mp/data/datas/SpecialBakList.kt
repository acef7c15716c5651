/*
 * Wraps a response whose data groups SpecialBak lists under string keys.
 */
package com.norverex.assistant.mp.data.datas

data class SpecialBakList(
    val data: Map<String,List<SpecialBak>>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
