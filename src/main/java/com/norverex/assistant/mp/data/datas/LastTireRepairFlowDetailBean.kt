/*
 * Response wrapper pairing a code, message and success flag with one LastTireRepairFlowDetail
 * payload.
 */
package com.norverex.assistant.mp.data.datas

data class LastTireRepairFlowDetailBean(
    val `data`: LastTireRepairFlowDetail,
    val code: Int,
    val msg: String,
    val success: Boolean
)
