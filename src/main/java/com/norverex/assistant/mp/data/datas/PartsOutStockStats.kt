/*
 * Holds day, month and year amounts as strings, along with part usage and usage-type lists.
 */
package com.norverex.assistant.mp.data.datas

data class PartsOutStockStats(
    val dayAmount: String,
    val monthAmount: String,
    val partsUseList: List<PartsUse>,
    val partsUseTypeList: List<PartsUseType>,
    val yearAmount: String
)
