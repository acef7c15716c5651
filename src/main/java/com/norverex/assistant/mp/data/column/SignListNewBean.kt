/*
 * A read-only result that holds a list of SignBean entries, with a code, a message and a success
 * flag.
 */
package com.norverex.assistant.mp.data.column

data class SignListNewBean(
    val data: List<SignBean>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
