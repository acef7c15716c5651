/*
 * Holds a team's full income breakdown as Long amounts, each defaulting to zero.
 */
package com.norverex.assistant.mp.data.ui

/**
 * Unlike IncomeColumnDriverOne, this class gives control a default of an empty string.
 */
data class IncomeColumnDriverThree(
    var carTeamName: String,
    var grossIncome: Long = 0,
    var oil: Long = 0,
    var payment: Long = 0,
    var tire: Long = 0,
    var parts: Long = 0,
    var fix: Long = 0,
    var special: Long = 0,
    var other: Long = 0,
    var netIncome: Long = 0,
    var control: String = ""
)
