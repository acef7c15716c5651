/*
 * Holds one page of procurement records together with the paging values: current page, page size,
 * page count and total.
 */
package com.norverex.assistant.mp.data.datas

data class PartsProcurementData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<PartsProcurementRecord>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
