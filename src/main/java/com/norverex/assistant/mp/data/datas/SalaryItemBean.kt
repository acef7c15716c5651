package com.norverex.assistant.mp.data.datas

// SalaryItemBean
//  id 类型id
//  name 类型名
//  num 具体类
//  amount 具体类下的数目
//  data 具体类下的数据
data class SalaryItemBean(
    val `data`: List<DataX12>,
    val id: String,
    val amount: Double,
    val num: Int,
    val name: String
)
