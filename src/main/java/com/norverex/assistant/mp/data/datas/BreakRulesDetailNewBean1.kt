/*
 * Holds one data object plus response code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class BreakRulesDetailNewBean1(
    val `data`: BreakRulesCarTeamStatsDetailNewBean1,
    val code: Int,
    val msg: String,
    val success: Boolean
)
