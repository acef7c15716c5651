/*
 * Immutable page of Record2234 records with counters for current page, size, pages and total.
 */
package com.norverex.assistant.mp.data.datas

data class DriverLicense(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record2234>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
