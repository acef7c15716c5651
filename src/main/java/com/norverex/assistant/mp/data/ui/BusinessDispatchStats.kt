package com.norverex.assistant.mp.data.ui

/**
 * The completion rate arrives as a ready-made String. Control defaults to empty, so callers may
 * leave it out.
 */
data class BusinessDispatchStats(
    val teamNo: String,//车号
    val paichedan: Int,//派车单
    val jihuatang: Int,//计划趟数
    val wanchengtang: Int,//完成趟数
    val jihuajine: Double,//计划金额
    val wanchengjine: Double,//完成金额
    val wanchenglv: String,//完成率
    var control: String = ""//操作
)
