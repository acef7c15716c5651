/*
 * Holds PartsStatsData records together with current, pages, size, total, orders and searchCount
 * values.
 */
package com.norverex.assistant.mp.data.datas

data class PartsStatsDayData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<PartsStatsData>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
