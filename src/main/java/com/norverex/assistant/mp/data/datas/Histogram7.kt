package com.norverex.assistant.mp.data.datas

/**
 *  统计分析
 */
data class Histogram7 (
        val id: String,
        val nOReVehicleInspect: Int,
        val name: String? = null,
        val deptName: String,
        val vehicleName: String,
        val noVehicleInspect: Int,
        val deptId: String? = null,
        val vehicleId: String? = null,
        val other: Int,
        val reVehicleInspect: Int,
        val repair: Int,
        val vehicleInspect: Int
)
