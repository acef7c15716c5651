/*
 * Holds one immutable record of descriptive attributes, nearly all kept as strings, with no logic
 * beyond what a Kotlin data class generates.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Generated equals, hashCode, toString and copy cover every property; forwardGear, loadTon and
 * recedeGear are typed Any, so they accept any non-null value, while speedLimit and volume must be
 * Int.
 */
data class BeforeTime(
    val carriageHigh: String,
    val carriageLength: String,
    val productionCategory: String,
    val carriageWide: String,
    val curbWeight: String,
    val emissionStandard: String,
    val engineNo: String,
    val forwardGear: Any,
    val fuelType: String,
    val fuelTypeName: String,
    val hundredKmDeplete: String,
    val licenseColor: String,
    val loadTon: Any,
    val maxHorsepower: String,
    val model: String,
    val purchaseDate: String,
    val vehicleBrandTypeName: String,
    val ratifiedLoadCapacity: String,
    val recedeGear: Any,
    val regDate: String,
    val speedLimit: Int,
    val totalMass: String,
    val tyreNum: String,
    val tyreSize: String,
    val vehicleBrandType: String,
    val vehicleColor: String,
    val vehicleSource: String,
    val vehicleType: String,
    val vin: String,
    val volume: Int
)
