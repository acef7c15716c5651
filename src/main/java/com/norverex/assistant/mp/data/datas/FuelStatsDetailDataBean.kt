package com.norverex.assistant.mp.data.datas

/**
 * 加油统计明细
 */
data class FuelStatsDetailDataBean(
    val list: FuelStatsDetailListData,
    val total: TotalDetail
)
