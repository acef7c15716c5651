/*
 * Holds an amount per expenseType, with amount and expenseTypeName left mutable after creation.
 */
package com.norverex.assistant.mp.data.datas

data class IncomeAnalysi(
    var amount: Double,
    val expenseType: String,
    var expenseTypeName: String
)
