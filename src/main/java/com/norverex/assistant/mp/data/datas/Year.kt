/*
 * Pairs a Double amount with an Int count and stores no year value itself.
 */
package com.norverex.assistant.mp.data.datas

data class Year(
    val amount: Double,
    val num: Int
)
