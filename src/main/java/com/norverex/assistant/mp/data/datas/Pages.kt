/*
 * Same shape as Page, but its records list holds Record767 items.
 */
package com.norverex.assistant.mp.data.datas

data class Pages(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record767>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
