/*
 * Holds one page of detail records, with its paging counters typed as strings, not numbers.
 */
package com.norverex.assistant.mp.data.datas

data class BreakRulesCarTeamNoStatsData(
    val current: String,
    val orders: List<Any>,
    val pages: String,
    val records: List<BreakRulesCarTeamStatsDetailData>,
    val searchCount: Boolean,
    val size: String,
    val total: String
)
