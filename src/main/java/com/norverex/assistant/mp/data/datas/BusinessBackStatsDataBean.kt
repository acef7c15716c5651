package com.norverex.assistant.mp.data.datas

//首页回款统计的bean
data class BusinessBackStatsDataBean(
    val arAmount: Double,
    val bakList: List<BusinessBackStatsData>? = null,
    val returnedAmount: Double,
    val totalVolume: String,
    val vehicleCnt: Double
)
