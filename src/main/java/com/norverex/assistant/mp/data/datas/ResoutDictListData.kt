/*
 * Holds one page of DictData records with its page number, counts and totals.
 */
package com.norverex.assistant.mp.data.datas

data class ResoutDictListData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<DictData>,//数据
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
