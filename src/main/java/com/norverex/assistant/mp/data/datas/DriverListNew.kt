/*
 * Same fields as DriverListData, except that its records list holds Record223 entries.
 */
package com.norverex.assistant.mp.data.datas

data class DriverListNew(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record223>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int,
)
