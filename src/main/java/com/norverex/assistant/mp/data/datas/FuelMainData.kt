/*
 * Holds Double totals alongside lists of Stat, TimeDetail and FuelType entries.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only deptId, userId and vehicleId are nullable, and they default to null when omitted.
 */
data class FuelMainData(
    val deptId: String? = null,
    val userId: String? = null,
    val vehicleId: String? = null,
    val dayAmount: Double,
    val fuelStats: Double,
    val hundredKm: Double,
    val monthAmount: Double,
    val stat: List<Stat>,
    val timeDetail: List<TimeDetail>,
    val yearAmount: Double,
    val statisticalByFuelType: List<FuelType>
)
