/*
 * Mirrors ReceivableAmount's fields as Doubles defaulting to 0.0; only num is nullable.
 */
package com.norverex.assistant.mp.data.datas

data class ReceivableAmountData(
    val num: Double? = 0.0,
    val receAmount: Double = 0.0,
    val returnAmount: Double = 0.0,
    val waitAmount: Double = 0.0
)
