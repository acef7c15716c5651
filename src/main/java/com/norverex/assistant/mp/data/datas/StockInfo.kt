/*
 * Summarises stock for one project, with its totals held as Doubles and keyed by classificationId.
 */
package com.norverex.assistant.mp.data.datas

data class StockInfo(
    val amount: Double,//总库存金额
    val checkNumber: Double,
    val classification: String,//项目名称
    val classificationId: String,//项目ID
    val number: Double//总库存数量
)
