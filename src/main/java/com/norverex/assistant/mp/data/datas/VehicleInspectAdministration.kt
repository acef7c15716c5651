/*
 * Holds vehicle inspection tallies as seven strings, one per category plus the total vehicle
 * count.
 */
package com.norverex.assistant.mp.data.datas

data class VehicleInspectAdministration(
    val nOReVehicleInspect: String,
    val noVehicleInspect: String,
    val numberOfVehicles: String,
    val other: String,
    val reVehicleInspect: String,
    val repair: String,
    val vehicleInspect: String
)
