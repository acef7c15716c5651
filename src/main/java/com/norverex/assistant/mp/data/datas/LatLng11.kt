/*
 * Response wrapper whose data payload is a single plain String, alongside code, message and
 * success flag.
 */
package com.norverex.assistant.mp.data.datas

data class LatLng11(
    val code: Int,
    val `data`: String,
    val msg: String,
    val success: Boolean
)
