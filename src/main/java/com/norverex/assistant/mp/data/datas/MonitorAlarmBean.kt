/*
 * Holds one page of Record6 items with its paging counters.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorAlarmBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record6>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
