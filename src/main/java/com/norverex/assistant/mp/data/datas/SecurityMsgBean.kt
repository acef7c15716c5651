/*
 * Holds one page of Record8 records together with its paging counters.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityMsgBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record8>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
