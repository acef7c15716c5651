/*
 * One page of Record36 entries with its current, pages, size and total counters.
 */
package com.norverex.assistant.mp.data.datas

data class CodeData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record36>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
