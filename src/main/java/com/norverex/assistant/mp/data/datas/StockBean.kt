package com.norverex.assistant.mp.data.datas

/**
 * One ticket type's count and summed amount; totalPrice is a total, not a unit price.
 */
data class StockBean(
    val classificationId: String, // 1级id
    val kind: String, // 票据编号前缀
    val kindName: String, // 单证名称
    val quantity: Int, // 票据总数
    val totalPrice: Double, // 票据总金额
    val type: String, // 2级id
    val typeName: String // 票据类型
)
