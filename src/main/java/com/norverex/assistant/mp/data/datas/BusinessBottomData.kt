package com.norverex.assistant.mp.data.datas

//首页回款统计的下层
data class BusinessBottomData(
    val current: Int? = 1,
    val orders: List<Any>? = null,
    val pages: Int? = 1,
    val records: List<BusinessBackStatsData>,
    val searchCount: Boolean? = true,
    val size: Int? = 1,
    val total: Int? = 1
)
