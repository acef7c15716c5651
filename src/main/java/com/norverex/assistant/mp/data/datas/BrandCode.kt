/*
 * Carries a Record36 list alongside a result code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class BrandCode(
    val `data`: List<Record36>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
