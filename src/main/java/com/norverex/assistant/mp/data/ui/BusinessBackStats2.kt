/*
 * Mutable record per team, vehicle and driver; fields default to empty or zero.
 */
package com.norverex.assistant.mp.data.ui

data class BusinessBackStats2(
    var teamNo: String = "",
    var vehicleNo: String = "",
    var driver: String = "",
    var huidanshu: Int = 0,
    var tangshu: Int = 0,
    var money: Double = 0.0,
    var control: String = ""
)
