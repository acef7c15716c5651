/*
 * Wraps a WorkType list with a status code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class WorkTypeBean(
    val `data`: List<WorkType>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
