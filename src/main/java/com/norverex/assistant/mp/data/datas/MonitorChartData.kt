/*
 * Pairs a page with an optional analysis that defaults to null, so callers must check analysis
 * before using it.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorChartData(
    val analysis: Analysis? =null,
    val page: Page
)
