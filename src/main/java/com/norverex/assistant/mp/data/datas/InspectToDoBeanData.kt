/*
 * One page of to-do inspection orders, with paging counters around the records list.
 */
package com.norverex.assistant.mp.data.datas

/**
 * orders is typed List<Any>, so its elements carry no type here.
 */
data class InspectToDoBeanData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<InspectToDoBean>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
