/*
 * Holds one page of Record2 records together with its paging counters.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityLoopBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record2>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
