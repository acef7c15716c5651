/*
 * Holds one page of Record12 entries along with its paging fields: current, size, pages and total.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityPXJHBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record12>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
