/*
 * Carries a string payload with a numeric code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class SalaryDayWageData(
    val `data`: String,
    val code: Int,
    val msg: String,
    val success: Boolean
)
