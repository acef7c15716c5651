package com.norverex.assistant.mp.data.datas

/**
 * 车辆信息
 */
data class VehicleInfo(
    val teamAndNum: String,
    val vehicleNo: String
)
