/*
 * Holds one page of paged results: its Record list plus page and total counts.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityPxqkBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
