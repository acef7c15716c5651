/*
 * Immutable holder pairing Record24 rows with Int paging counts and an untyped orders list.
 */
package com.norverex.assistant.mp.data.datas

data class IcenseListData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record24>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
