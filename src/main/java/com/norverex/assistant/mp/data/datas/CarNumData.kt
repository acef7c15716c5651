package com.norverex.assistant.mp.data.datas

/**
 * desc   : 车辆列表数量
 */
data class CarNumData(
    val all: Int,
    val cooperation: Int,
    val own: Int,
    val shares: Int
)
