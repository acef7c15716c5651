/*
 * Immutable holder for tyre amount totals (day, month, year as Double), the amount lists grouped
 * by time and type, and the tire archive for a dept, user and vehicle.
 */
package com.norverex.assistant.mp.data.datas

data class TyreHomeBeanNew(
    val amountWithTime: List<AmountWithTime>,
    val amountWithType: List<AmountWithType>,
    val amountWithTypeAndDV: List<AmountWithTypeAndDV>,
    val dayAmount: Double,
    val deptId: String,
    val monthAmount: Double,
    val type: String,
    val userId: String,
    val vehicleId: String,
    val yearAmount: Double,
    val tireArchive: List<TyreData>
)
