/*
 * Holds six integer fields plus an optional Histogram7 list, which defaults to null.
 */
package com.norverex.assistant.mp.data.datas

data class InspectType1(
    val histogram: List<Histogram7>? = null,
    val nOReVehicleInspect: Int,
    val noVehicleInspect: Int,
    val other: Int,
    val reVehicleInspect: Int,
    val repair: Int,
    val vehicleInspect: Int
)
