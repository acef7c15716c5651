package com.norverex.assistant.mp.data.datas

/**
 * 违章管理-违章车队统计-详情
 */
data class BreakRulesCarTeamStatsDetailNewBean1(
    val records: MutableList<BreakRulesCarTeamStatsDetailData>
)
