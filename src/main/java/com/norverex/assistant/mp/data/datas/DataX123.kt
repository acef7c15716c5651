/*
 * Wraps one page of Record55 results with page number, page count, page size, total count and an
 * ordering list.
 */
package com.norverex.assistant.mp.data.datas

data class DataX123(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record55>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
