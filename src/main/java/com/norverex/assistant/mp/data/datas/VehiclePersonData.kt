/*
 * Response envelope holding a Data2 payload plus code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class VehiclePersonData(
    val `data`: Data2,
    val code: Int,
    val msg: String,
    val success: Boolean
)
