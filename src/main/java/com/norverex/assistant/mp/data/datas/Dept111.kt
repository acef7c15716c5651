/*
 * Immutable record holding a Data value with code, msg and success; all four are required.
 */
package com.norverex.assistant.mp.data.datas

data class Dept111(
    val code: Int,
    val `data`: Data,
    val msg: String,
    val success: Boolean
)
