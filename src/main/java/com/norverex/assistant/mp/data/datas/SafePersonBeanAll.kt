/*
 * Wraps a list of SafePersonBean entries with a result code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class SafePersonBeanAll(
    val code: Int,
    val data: List<SafePersonBean>,
    val msg: String,
    val success: Boolean
)
