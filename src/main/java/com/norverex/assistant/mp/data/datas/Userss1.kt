/*
 * Wraps a Userss2 payload together with a numeric code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class Userss1(
    val `data`: Userss2,
    val code: Int,
    val msg: String,
    val success: Boolean
)
