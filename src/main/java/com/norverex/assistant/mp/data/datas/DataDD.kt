/*
 * Holds a fuel type's id, display name and price as an immutable value.
 */
package com.norverex.assistant.mp.data.datas

data class DataDD(
    val fuelTypeId: String,
    val fuelTypeName: String,
    val price: Double
)
