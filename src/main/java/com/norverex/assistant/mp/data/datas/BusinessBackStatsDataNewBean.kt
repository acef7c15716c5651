package com.norverex.assistant.mp.data.datas

//首页回款统计的bean
data class BusinessBackStatsDataNewBean(
    val `data`: List<BusinessBackStatsData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
