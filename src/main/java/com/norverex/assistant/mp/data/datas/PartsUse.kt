/*
 * Pairs an amount with a classification label, both required at construction.
 */
package com.norverex.assistant.mp.data.datas

data class PartsUse(
    val amount: Double,
    val classification: String
)
