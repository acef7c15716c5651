/*
 * Wraps one non-null SpecialExpensesStats with a code, a message and a success flag.
 */
package com.norverex.assistant.mp.data.datas

data class SpecialExpensesStatsBean(
    val data: SpecialExpensesStats,
    val code: Int,
    val msg: String,
    val success: Boolean
)
