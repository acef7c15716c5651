/*
 * Holds one page of StockRecord results with paging counters and the total match count.
 */
package com.norverex.assistant.mp.data.datas

data class StockData(
    val current: Int, // 当前页
    val orders: List<Any>,
    val pages: Int, // 分页总数
    val records: List<StockRecord>, // 记录
    val searchCount: Boolean,
    val size: Int, // 每页查询条数
    val total: Int // 查询到的满足条件的总条数
)
