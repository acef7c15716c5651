/*
 * Holds five string fields: totals, cost, retreat count, type and type name.
 */
package com.norverex.assistant.mp.data.datas

data class TypeTotal123(
    val totalNum: String,
    val totalCost: String,
    val retreatCount: String,
    val type: String,
    val typeName: String
)
