/*
 * Holds a response with a code, a message, a success flag and a list of MyTaskListBean entries.
 */
package com.norverex.assistant.mp.data.datas

data class BusinessMyTaskListBean(
    val `data`: List<MyTaskListBean>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
