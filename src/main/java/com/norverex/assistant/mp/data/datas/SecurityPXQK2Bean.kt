/*
 * Holds one page of results: position, page counts, sort orders and Record13 entries.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityPXQK2Bean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record13>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
