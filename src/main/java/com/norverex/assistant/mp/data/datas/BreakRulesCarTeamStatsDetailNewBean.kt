package com.norverex.assistant.mp.data.datas

/**
 * 违章管理-违章车队统计-详情
 */
data class BreakRulesCarTeamStatsDetailNewBean(
    val `data`: BreakRulesCarTeamStatsDetailNewBean1,
    val code: Int,
    val msg: String,
    val success: Boolean
)
