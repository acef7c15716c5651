/*
 * Wraps a VCodeData payload together with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class VCode(
    val code: Int,
    val `data`: VCodeData,
    val msg: String,
    val success: Boolean
)
