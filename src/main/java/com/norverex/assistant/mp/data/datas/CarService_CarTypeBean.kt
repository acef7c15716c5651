package com.norverex.assistant.mp.data.datas

/**
 * desc   : 车型
 */
data class CarService_CarTypeBean(
    val code: Int,
    val data: List<DataCarType>,
    val msg: String,
    val success: Boolean
)
