package com.norverex.assistant.mp.data.datas

/**
 * 配件领用分类
 */
data class PartsUseType(
    val classification: String,
    val list: List<PartsUseVehicle>
)
