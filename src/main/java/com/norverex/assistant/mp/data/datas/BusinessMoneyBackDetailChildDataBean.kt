package com.norverex.assistant.mp.data.datas

//回款明细的子项
data class BusinessMoneyBackDetailChildDataBean(
    val `data`: MutableList<Part>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
