/*
 * Holds one team's income totals as Long amounts, each defaulting to zero, while control must
 * always be given.
 */
package com.norverex.assistant.mp.data.ui

data class IncomeColumnDriverOne(
    var carTeamName: String,
    var oil: Long = 0,
    var payment: Long = 0,
    var tire: Long = 0,
    var parts: Long = 0,
    var grossIncome: Long = 0,
    var netIncome: Long = 0,
    var control: String
)
