/*
 * Holds one income row with every amount kept as text, each defaulting to an empty string.
 */
package com.norverex.assistant.mp.data.ui

/**
 * Rows can nest, because mData holds child rows of this same type, and rvVisible starts false.
 */
data class IncomeColumnDriver2(
    var name: String,
    var grossIncome: String = "",
    var oil: String = "",
    var payment: String = "",
    var tire: String = "",
    var parts: String = "",
    var fix: String = "",
    var special: String = "",
    var other: String = "",
    var netIncome: String = "",
    var time: String = "",
    var id: String = "",
    var rvVisible: Boolean = false,
    var mData: MutableList<IncomeColumnDriver2> = ArrayList()
)
