/*
 * Carries a list of Record7 entries with page, size and total counts.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorMsgBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record7>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
