/*
 * Wraps a response holding a code, message and success flag around a DriverBakData list.
 */
package com.norverex.assistant.mp.data.datas

data class JobCustomerTaskList(
    val `data`: List<DriverBakData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
