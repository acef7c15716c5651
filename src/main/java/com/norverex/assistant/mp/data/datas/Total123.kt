/*
 * Groups an Int retreatCount with four read-only Double totals.
 */
package com.norverex.assistant.mp.data.datas

data class Total123(
    val retreatCount: Int,
    val totalCost: Double,
    val totalNumber: Double,
    val totalNum: Double,
    val totalPrice: Double
)
