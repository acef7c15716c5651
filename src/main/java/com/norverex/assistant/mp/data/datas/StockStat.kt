/*
 * Bundles three stock figures: a Double amount and number, plus an Int warn count.
 */
package com.norverex.assistant.mp.data.datas

data class StockStat(
    val amount: Double,
    val number: Double,
    val warn: Int
)
