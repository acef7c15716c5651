/*
 * Holds one page of per-person training records, with the paging fields current, pages, size and
 * total.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityTrainDetailPeopleData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: MutableList<Record45>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
