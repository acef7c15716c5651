/*
 * Immutable data value pairing a production category with a vehicle type.
 */
package com.norverex.assistant.mp.data.datas

data class CarType(val productionCategory: String, val vehicleType: String)
