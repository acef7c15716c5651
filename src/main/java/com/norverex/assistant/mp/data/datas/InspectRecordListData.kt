/*
 * Has the same paged shape as InspectNeedDoBean: Record17 records plus page counts and totals.
 */
package com.norverex.assistant.mp.data.datas

data class InspectRecordListData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record17>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
