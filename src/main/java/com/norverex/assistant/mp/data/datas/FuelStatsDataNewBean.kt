/*
 * Wraps a mutable list of FuelStatsDataNew rows with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class FuelStatsDataNewBean(
    val `data`: MutableList<FuelStatsDataNew>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
