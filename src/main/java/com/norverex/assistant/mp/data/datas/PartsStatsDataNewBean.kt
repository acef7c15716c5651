/*
 * Wraps a list of PartsStatsData with a code, a message and a success flag.
 */
package com.norverex.assistant.mp.data.datas

data class PartsStatsDataNewBean(
    val `data`: List<PartsStatsData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
