/*
 * Holds one page of Dispatch records together with the paging fields that describe it.
 */
package com.norverex.assistant.mp.data.datas

/**
 * current, pages, size and total are strings, so numeric use needs parsing first.
 */
data class DispatchList(
    val current: String,
    val orders: List<Any>,
    val pages: String,
    val records: List<Dispatch>,
    val searchCount: Boolean,
    val size: String,
    val total: String
)
