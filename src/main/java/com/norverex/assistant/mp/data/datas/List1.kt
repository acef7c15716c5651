/*
 * Carries one page of Record17 records together with its paging and count fields.
 */
package com.norverex.assistant.mp.data.datas

data class List1(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record17>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
