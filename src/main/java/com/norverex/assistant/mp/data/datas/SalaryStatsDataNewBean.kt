package com.norverex.assistant.mp.data.datas

//SalaryStatsDataNewBean
//data SalaryStatsData
data class SalaryStatsDataNewBean(
    val `data`: List<SalaryStatsData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
