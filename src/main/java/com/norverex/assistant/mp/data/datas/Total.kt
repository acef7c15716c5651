/*
 * Groups three read-only Double totals for cost, time and quantity.
 */
package com.norverex.assistant.mp.data.datas

data class Total(
    val totalCost: Double,
    val totalTime: Double,
    val totalQuantity: Double
)
