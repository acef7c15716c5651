/*
 * Holds one page of Record33 entries with current-page, size, page-count and total counters.
 */
package com.norverex.assistant.mp.data.datas

data class DepatchVehicleData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record33>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
