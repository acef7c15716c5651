/*
 * Same response shape, but data is a mutable list of entries.
 */
package com.norverex.assistant.mp.data.datas

data class BreakRulesDetailNewBean2(
    val data: MutableList<BreakRulesCarTeamStatsDetailData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
