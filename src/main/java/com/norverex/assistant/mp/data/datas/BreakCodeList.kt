/*
 * Holds CodeRecord items, with the current, pages, size and total counters typed as Int.
 */
package com.norverex.assistant.mp.data.datas

data class BreakCodeList(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<CodeRecord>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
