/*
 * Immutable holder for a paged listing: counters, an untyped orders list and Record25 records.
 */
package com.norverex.assistant.mp.data.datas

data class DriverListData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record25>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int,
)
