/*
 * Same envelope shape as VehiclePersonData, but carrying a Data12 payload.
 */
package com.norverex.assistant.mp.data.datas

data class VehiclePersonData12(
    val `data`: Data12,
    val code: Int,
    val msg: String,
    val success: Boolean
)
