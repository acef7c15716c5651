/*
 * Holds a page of Record18 records alongside the current, pages, size and total counters.
 */
package com.norverex.assistant.mp.data.datas

data class FuelStockData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record18>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
