/*
 * Wraps one OtherCostStatBean with a numeric code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class OtherCostStatBeanAll(
    val data: OtherCostStatBean,
    val code: Int,
    val msg: String,
    val success: Boolean
)
