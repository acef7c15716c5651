package com.norverex.assistant.mp.data.ui

/**
 * One row of the per-date driver table. Income is in yuan, as its field comment says.
 */
data class BusinessColumnDriverTwo(
    var date: String,//日期
    var driver: String,//司机
    var count: Double,//营业次数
    var price: Double,//单价
    var income: Double,//营业额（元）
    var customName: String//客户名
)
