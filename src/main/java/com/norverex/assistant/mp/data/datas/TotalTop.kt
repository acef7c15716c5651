/*
 * Holds one totals row, with quantity and cost stored as strings.
 */
package com.norverex.assistant.mp.data.datas

data class TotalTop(
    val partsType: String,
    val typeName: String,
    val totalQuantity: String,
    val totalCost: String
)
