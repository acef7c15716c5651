/*
 * Groups a list of Record2322 entries with integer counters, a search flag, title and answer.
 */
package com.norverex.assistant.mp.data.datas

data class ProblemData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record2322>,
    val searchCount: Boolean,
    val size: Int,
    val title: String,
    val answer:String
)
