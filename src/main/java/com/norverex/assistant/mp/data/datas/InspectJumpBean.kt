/*
 * Three read-only Strings; afterDate stays as text rather than a parsed date.
 */
package com.norverex.assistant.mp.data.datas

data class InspectJumpBean(
    val inspectType: String,
    val afterDate: String,
    val vehicleId: String
)
