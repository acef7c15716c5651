/*
 * Wraps a DictData list with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class ResoutDictData(
    val data: List<DictData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
