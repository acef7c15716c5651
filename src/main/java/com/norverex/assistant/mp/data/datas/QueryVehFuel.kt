/*
 * Holds a fuel record: two Double values and a date kept as text.
 */
package com.norverex.assistant.mp.data.datas

data class QueryVehFuel (
    val amount: Double,
    val date: String,
    val num: Double
)
