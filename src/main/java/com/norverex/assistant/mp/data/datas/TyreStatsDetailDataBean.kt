/*
 * Immutable holder of Record43 records with integer counters and a boolean flag.
 */
package com.norverex.assistant.mp.data.datas

data class TyreStatsDetailDataBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record43>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
