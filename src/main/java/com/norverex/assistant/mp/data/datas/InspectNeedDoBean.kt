/*
 * Holds one page of Record17 results with the paging fields current, pages, size and total.
 */
package com.norverex.assistant.mp.data.datas

data class InspectNeedDoBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record17>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
