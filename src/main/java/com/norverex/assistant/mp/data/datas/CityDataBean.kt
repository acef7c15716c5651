package com.norverex.assistant.mp.data.datas

/**
 * 地址获取的bean
 */
data class CityDataBean(
    val children: List<CityDataBean>,
    val id: String,
    val value: String
)
