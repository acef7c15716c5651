/*
 * Wraps one page of Record11 records alongside its paging counters.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityAQZTBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record11>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
