/*
 * Holds one page of records with its page index, size, page count and total.
 */
package com.norverex.assistant.mp.data

data class JoinCompanyBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record123>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
