/*
 * Holds an amount and classification, with optional string identifiers that default to empty.
 */
package com.norverex.assistant.mp.data.datas

data class PartsUseVehicle(
    val amount: Double,
    val classification: String,
    val name: String = "",
    val num: String = "",
    val vehicle_id: String = "",
    val dept_id: String = ""
)
