/*
 * Holds one tyre's detail line: number, apply and exchange types, and two prices.
 */
package com.norverex.assistant.mp.data.datas

/**
 * name is the only var field and defaults to null.
 */
data class TyreStatsDetail(
    val tireNo:String,//胎胎号
    val applyType:String,
    val exchangeType: String,
    val repairPrice: Double,//修补价格
    val tirePrice: Double,
    var name: String? = null
)
