/*
 * Holds one page of Record22 entries with its paging values: current page, size, total and page
 * count.
 */
package com.norverex.assistant.mp.data.datas

data class VehicleListData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record22>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
