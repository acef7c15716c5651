/*
 * Wraps a DepatchVehicleDetailData payload with a numeric code, a message and a success flag.
 */
package com.norverex.assistant.mp.data.datas

data class DepatchVehicleDetailDataBean(
    val `data`: DepatchVehicleDetailData,
    val code: Int,
    val msg: String,
    val success: Boolean
)
