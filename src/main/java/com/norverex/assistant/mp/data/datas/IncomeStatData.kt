/*
 * Holds one row of income statistics, with money amounts as Doubles and identifiers as Strings,
 * each given a default value.
 */
package com.norverex.assistant.mp.data.datas

/**
 * fule and fuel, and incom and income, are distinct properties that hold separate values.
 */
data class IncomeStatData(
    val amount: Double = 0.0,
    val fule: Double = 0.0,
    val fuel: Double = 0.0,
    val incom: Double = 0.0,
    val income: Double = 0.0,
    val name: String = "合计",
    val createTime: String = "",
    val id: String = "",
    val other: Double = 0.0,
    val partsType: Double = 0.0,
    val pay: Double = 0.0,
    val profitIncome: Double = 0.0,
    val repair: Double = 0.0,
    val special: Double = 0.0,
    val tyre: Double = 0.0,
    val salary: Double = 0.0,//工资
    val userId: String = ""//id
)
