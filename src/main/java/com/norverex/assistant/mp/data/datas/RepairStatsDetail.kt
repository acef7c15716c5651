/*
 * Category row with paired cl and gs item and amount fields; name defaults to null.
 */
package com.norverex.assistant.mp.data.datas

data class RepairStatsDetail(
    val category: String,
    val clAmount: Double,
    val clItem: String,
    val gsAmount: Double,
    val gsItem: String,
    val name: String? = null
)
