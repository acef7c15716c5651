package com.norverex.assistant.mp.data.datas

/**
 *  统计分析
 */
data class Histogram22(
    val fatigueDriving: Int,
    val temperature: Int,
    val id: String,
    val idling: Int,
    val deptId: String,
    val vehicleId: String,
    val name: String,
    val number: Int,
    val parking: Int,
    val speeding: Int
)
