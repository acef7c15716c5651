/*
 * Holds one Double value tied to a name, a vehicle id and a vehicle number.
 */
package com.norverex.assistant.mp.data.datas

data class Histogram(
    val data: Double,
    val name: String,
    val vehicleId: Int,
    val vehicleNo: String
)
