package com.norverex.assistant.mp.data.datas

/**
 *  统计分析
 */
data class Histogram1(
    val nOReVehicleInspect: Int,
    val noVehicleInspect: Int,
    val other: Int,
    val reVehicleInspect: Int,
    val repair: Int,
    val vehicleNumName: String,
    val id: String,
    val vehicleInspect: Int
)
