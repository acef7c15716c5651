/*
 * Immutable holder of paging counters and a list of Record16 entries.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorBJFXDetailBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record16>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
