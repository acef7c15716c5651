/*
 * Wraps a list of RepairStatsDataNew rows with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class RepairStatsDataNewBean(
    val data: List<RepairStatsDataNew>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
