package com.norverex.assistant.mp.data.datas

/**
 * 按类型分组统计
 */
data class AmountWithType(
     val name: Int,
     val value: Double
)
