/*
 * Wraps a mutable list of stats entries with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorStatsListBean(
    val code: Int,
    val `data`: MutableList<MonitorStatsBean>,
    val msg: String,
    val success: Boolean
)
