/*
 * Immutable holder pairing a CarZulinList records list with integer counters, an orders list and a
 * flag.
 */
package com.norverex.assistant.mp.data.datas

data class DataList(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<CarZulinList>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
