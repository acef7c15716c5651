/*
 * Immutable data class pairing RecordList1 records with page, size and total counts.
 */
package com.norverex.assistant.mp.data.datas

data class Page(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<RecordList1>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
