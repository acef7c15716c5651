/*
 * Mutable row of date, category, theme and trainers strings with peopleNum, join and unJoin
 * counts, all empty or zero by default.
 */
package com.norverex.assistant.mp.data.column

data class SecurityColumnCaptainDetailsQuarter(
    var date: String = "",
    var category: String = "",
    var theme: String = "",
    var trainers: String = "",
    var peopleNum: Int = 0,
    var join: Int = 0,
    var unJoin: Int = 0
)
