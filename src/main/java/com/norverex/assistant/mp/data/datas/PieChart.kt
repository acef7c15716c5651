/*
 * Pairs a name with an integer value; equality compares both fields.
 */
package com.norverex.assistant.mp.data.datas

data class PieChart(
    val data: Int,
    val name: String
)
