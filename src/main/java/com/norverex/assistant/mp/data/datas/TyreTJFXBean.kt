/*
 * Immutable holder of tyre identity, location and new/repair amounts and times, every field kept
 * as a String.
 */
package com.norverex.assistant.mp.data.datas

data class TyreTJFXBean(
    val id: String,
    val name: String,
    val newTireAmount: String,
    val newTireTimes: String,
    val repairTireAmount: String,
    val repairTireTimes: String,
    val yName: String,
    val securityDura: String,
    val tireNo: String,
    val location: String
)
