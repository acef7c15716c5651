/*
 * Immutable record that pairs an id and name with a count and a value.
 */
package com.norverex.assistant.mp.data.datas

data class RepairStatsData(
    val id: String,
    val name: String,
    val num: Int,
    val value: Double
)
