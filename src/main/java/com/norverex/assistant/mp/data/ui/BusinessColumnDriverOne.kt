package com.norverex.assistant.mp.data.ui

/**
 * One row of the first driver business table. The counts are held as Double.
 */
data class BusinessColumnDriverOne(
    var carNo: String,//车号
    var sendCarCount: Double,//派车次数
    var transCount: Double,//运送次数
    var income: Double,//营业款
    var control: String//操作
)
