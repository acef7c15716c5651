/*
 * Holds one page of Record48 entries with the current, pages, size and total counters.
 */
package com.norverex.assistant.mp.data.datas

data class MaintainListData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record48>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
