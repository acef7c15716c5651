/*
 * Response envelope whose data is typed Any, so reading it needs a cast.
 */
package com.norverex.assistant.mp.data.datas

data class SelectProcessBean(
    val data: Any,
    val code: Int,
    val msg: String,
    val success: Boolean
)
