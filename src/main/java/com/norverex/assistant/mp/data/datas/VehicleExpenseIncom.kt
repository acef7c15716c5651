package com.norverex.assistant.mp.data.datas

/**
 * 类似清单统计数据
 */
data class VehicleExpenseIncom(
    var amount:Double, //金额
    val expenseTypeName: String, //费用类型名称
    val expenseType: String // 费用类型
)
