/*
 * Holds one page of Record49 entries with the current, pages, size and total counters.
 */
package com.norverex.assistant.mp.data.datas

data class MaintainDetailListData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record49>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
