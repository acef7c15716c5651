package com.norverex.assistant.mp.data.datas

/**
 * 入库实体类(顶部大概)
 */
data class StockPutData(
    val amount: String,
    val classifications: List<Classification>,
    val num: String,
    val times: String
)
