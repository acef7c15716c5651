package com.norverex.assistant.mp.data.datas

/**
 *  统计分析
 */
data class Histogram2(
    val deptName: String,
    val fatigueDriving: Long,
    val idling: Long,
    val number: Long,
    val parking: Long,
    val speeding: Long,
    val vehicleId: String,
    val vehicleNumName: String
)
