/*
 * Holds append and deplete amount and num values as Doubles.
 */
package com.norverex.assistant.mp.data.datas

data class FuelStataData(
    val appendAmount: Double,
    val appendNum: Double,
    val depleteAmount: Double,
    val depleteNum: Double,
    val id: String,
    val name: String
)
