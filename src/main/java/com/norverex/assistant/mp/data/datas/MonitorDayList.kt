/*
 * Wraps a response status, message and success flag with a list of MonitorDayBean entries.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorDayList(
    val code: Int,
    val `data`: List<MonitorDayBean>,
    val msg: String,
    val success: Boolean
)
