/*
 * Holds a page of Record44 records alongside the current, pages, size and total counters.
 */
package com.norverex.assistant.mp.data.datas

data class FuelStatsDetailListData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record44>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
