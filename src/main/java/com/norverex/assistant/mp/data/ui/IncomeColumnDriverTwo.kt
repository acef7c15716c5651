/*
 * Holds one car team's income row as mutable Long amounts: gross income, the cost items and net
 * income.
 */
package com.norverex.assistant.mp.data.ui

/**
 * Nothing here derives netIncome from the other amounts; each stays zero until set.
 */
data class IncomeColumnDriverTwo(
    var carTeamName: String,
    // 毛收入
    var grossIncome: Long = 0L,
    // 油费
    var oil: Long = 0L,
    var payment: Long = 0L,
    // 轮胎费
    var tire: Long = 0L,
    // 配件
    var parts: Long = 0L,
    // 修理费
    var fix: Long = 0L,
    var special: Long = 0L,
    // 其他支出
    var other: Long = 0L,

    // 净收入
    var netIncome: Long = 0L
)
