package com.norverex.assistant.mp.data.datas

//name 类型名
//amount 类型下金额
data class SalaryGroupData(
    val amount: Double,
    val name: String
)
