/*
 * Holds one page of parts-use flow records plus its paging counters.
 */
package com.norverex.assistant.mp.data.datas

data class PartsUseFlowData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<PartsUseFlowRecord>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
