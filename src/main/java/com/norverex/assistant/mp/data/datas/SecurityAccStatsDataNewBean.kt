/*
 * Pairs one SecurityAccStatsData page with a code, a message and a success flag.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityAccStatsDataNewBean(
    val `data`: SecurityAccStatsData,
    val code: Int,
    val msg: String,
    val success: Boolean
)
