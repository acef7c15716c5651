/*
 * Holds one page of Record47 entries plus paging counts: current, size, pages and total.
 */
package com.norverex.assistant.mp.data.datas

data class MaintainData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record47>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
