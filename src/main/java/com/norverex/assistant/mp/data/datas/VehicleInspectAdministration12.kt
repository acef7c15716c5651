/*
 * Holds the same tallies as integers, except numberOfVehicles stays a string; it has no
 * reVehicleInspect field.
 */
package com.norverex.assistant.mp.data.datas

data class VehicleInspectAdministration12(
    val nOReVehicleInspect: Int,
    val noVehicleInspect: Int,
    val numberOfVehicles: String,
    val other: Int,
    val repair: Int,
    val vehicleInspect: Int
)
