/*
 * Holds one page of Record34 entries along with its paging counters.
 */
package com.norverex.assistant.mp.data.datas

data class KcpdHistoryBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record34>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
