/*
 * Carries one page of BusinessRecord entries with the paging counters current, pages, size and
 * total.
 */
package com.norverex.assistant.mp.data.datas

data class ContractList(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<BusinessRecord>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
