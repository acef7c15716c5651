/*
 * Carries one page of Record48Parts plus current, size, pages and total counts.
 */
package com.norverex.assistant.mp.data.datas

data class PartsSelectData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record48Parts>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
