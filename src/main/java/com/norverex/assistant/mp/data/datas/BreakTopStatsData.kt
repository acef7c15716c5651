package com.norverex.assistant.mp.data.datas

//首页断线车辆统计
data class BreakTopStatsData(
    val month: String,
    val today: String,
    val year: String
)
