/*
 * Holds Record322 entries in a mutable list, with Int current, pages, size and total, plus an
 * untyped orders list.
 */
package com.norverex.assistant.mp.data.datas

data class List332(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: MutableList<Record322>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
