/*
 * Wraps a list of PartSelectData entries with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class PartSelectDataBean(
    val data: List<PartSelectData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
