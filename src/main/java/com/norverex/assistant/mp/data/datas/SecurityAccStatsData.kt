/*
 * Holds one page of Record38 records with the current page, page size, page count and total.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityAccStatsData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record38>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
