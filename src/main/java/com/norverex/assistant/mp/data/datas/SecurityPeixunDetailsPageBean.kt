/*
 * Carries one page of results with paging counts and a list of Record9 entries.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityPeixunDetailsPageBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record9>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
