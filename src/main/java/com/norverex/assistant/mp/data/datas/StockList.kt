/*
 * Groups a DataXList payload with one Total and a list of per-type TotalTop summaries.
 */
package com.norverex.assistant.mp.data.datas

data class StockList(
    val `data`: DataXList,
    val total: Total,
    val typeTotal: List<TotalTop>
)
