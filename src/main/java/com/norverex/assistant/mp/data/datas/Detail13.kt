/*
 * Holds one page of Record66 results together with its paging counters and flags.
 */
package com.norverex.assistant.mp.data.datas

data class Detail13(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record66>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
