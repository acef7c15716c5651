package com.norverex.assistant.mp.data.datas

//首页调度统计的bean
data class BusinessDispatchStatsDataNewBean(
    val `data`: List<BusinessDispatchStatsData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
