/*
 * Holds one page of Record1222 records plus its page number, size, page count and total.
 */
package com.norverex.assistant.mp.data.datas

data class DataXList(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record1222>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
