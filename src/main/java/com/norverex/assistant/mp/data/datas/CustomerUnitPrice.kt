/*
 * Holds a single unit price, kept as a string rather than a number.
 */
package com.norverex.assistant.mp.data.datas

data class CustomerUnitPrice(
    val unitPrice: String // 单价，字符串格式
)
