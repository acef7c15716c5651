/*
 * Bundles the list of stock in/out entries with one current-stock summary.
 */
package com.norverex.assistant.mp.data.datas

data class Stock(
    val stockInfo: List<StockInfo>, // 违章单证出入库情况
    val stockStat: StockStat // 违章单证现有库存数
)
