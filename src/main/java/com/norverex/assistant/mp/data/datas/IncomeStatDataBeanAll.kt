/*
 * Wraps an IncomeStatDataBean payload with a numeric code, a message and a success flag.
 */
package com.norverex.assistant.mp.data.datas

data class IncomeStatDataBeanAll(
    val `data`: IncomeStatDataBean,
    val code: Int,
    val msg: String,
    val success: Boolean
)
