/*
 * Immutable month, quarter and year figures as integers, all three required at construction.
 */
package com.norverex.assistant.mp.data.datas

data class TimeData(
    val thisMonth: Int,
    val thisQuarter: Int,
    val thisYear: Int
)
