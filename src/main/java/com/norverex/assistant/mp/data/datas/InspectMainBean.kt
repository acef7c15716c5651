/*
 * Immutable holder of three Int counts named month, today and years.
 */
package com.norverex.assistant.mp.data.datas

data class InspectMainBean(
    val monthNumber: Int,
    val todayNumber: Int,
    val yearsNumber: Int
)
