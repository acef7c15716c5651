/*
 * Holds one page of sign-in records together with paging counters and totals.
 */
package com.norverex.assistant.mp.data.datas

data class SignInListData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record39>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
