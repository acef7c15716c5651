/*
 * Holds an id and name with integer counts, compared by value as a data class.
 */
package com.norverex.assistant.mp.data.datas

data class InspectTJBean(
    val buckle: Int,
    val id: String,
    val name: String,
    val other: Int,
    val repair: Int,
    val vehicleInspect: Int,
    val vehicleNum: Int,
    val noVehicleInspect: Int)
