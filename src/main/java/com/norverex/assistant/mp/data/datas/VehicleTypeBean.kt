/*
 * Carries a list of strings with a numeric code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class VehicleTypeBean(
    val data: List<String>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
