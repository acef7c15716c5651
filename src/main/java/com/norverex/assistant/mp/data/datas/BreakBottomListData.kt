/*
 * Holds BreakBottomListRecord items, with the current, pages, size and total counters typed as
 * strings.
 */
package com.norverex.assistant.mp.data.datas

data class BreakBottomListData(
    val current: String,
    val orders: List<Any>,
    val pages: String,
    val records: List<BreakBottomListRecord>,
    val searchCount: Boolean,
    val size: String,
    val total: String
)
