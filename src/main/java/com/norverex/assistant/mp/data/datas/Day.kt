/*
 * Immutable record pairing a Double amount with name, order number and type strings.
 */
package com.norverex.assistant.mp.data.datas

data class Day(
    val amount: Double,
    val name: String,
    val orderNum: String,
    val type: String
)
