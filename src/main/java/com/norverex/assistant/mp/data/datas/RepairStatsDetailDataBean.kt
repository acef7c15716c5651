/*
 * One page of Record42 entries with the current page, page count, page size and total count.
 */
package com.norverex.assistant.mp.data.datas

data class RepairStatsDetailDataBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record42>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
