/*
 * Holds a list of IncomeRecord items beside page counters, which are all typed as strings.
 */
package com.norverex.assistant.mp.data.datas

data class IncomeListData(
    val current: String,
    val orders: List<Any>,
    val pages: String,
    val records: List<IncomeRecord>,
    val searchCount: Boolean,
    val size: String,
    val total: String
)
