/*
 * Immutable data class holding an Int data value with code, msg and success.
 */
package com.norverex.assistant.mp.data.datas

data class qdwqwdqw(
    val `data`: Int,
    val code: Int,
    val msg: String,
    val success: Boolean
)
