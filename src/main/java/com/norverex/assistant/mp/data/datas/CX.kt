/*
 * Holds a response with a code, a message, a success flag and a list of strings.
 */
package com.norverex.assistant.mp.data.datas

data class CX(
    val code: Int,
    val `data`: List<String>,
    val msg: String,
    val success: Boolean
)
