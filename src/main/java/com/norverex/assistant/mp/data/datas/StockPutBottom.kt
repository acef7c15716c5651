/*
 * Wraps one page of StockPutBottomData records with paging counters, while orders holds elements
 * of any type.
 */
package com.norverex.assistant.mp.data.datas

data class StockPutBottom(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<StockPutBottomData>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
