/*
 * Holds income, num and profitIncome as strings, and pay as a Double.
 */
package com.norverex.assistant.mp.data.datas

data class IncomeDetail(
    val income: String,
    val num: String,
    val pay: Double,
    val profitIncome: String
)
