/*
 * Holds one page of Record46 records together with its paging counters.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityMsgListData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record46>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
