/*
 * Wraps a LastFuelData payload with code, msg and success fields.
 */
package com.norverex.assistant.mp.data.datas

data class GetFuelData(
    val code: Int,
    val `data`: LastFuelData,
    val msg: String,
    val success: Boolean
)
