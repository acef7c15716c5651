/*
 * Wraps Record41 records with integer paging fields and an untyped orders list.
 */
package com.norverex.assistant.mp.data.datas

data class InsuraListData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record41>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
