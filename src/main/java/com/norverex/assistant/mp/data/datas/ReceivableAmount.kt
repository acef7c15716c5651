/*
 * Holds four amounts as Strings, all required, with no parsing or defaults.
 */
package com.norverex.assistant.mp.data.datas

data class ReceivableAmount(
    val num: String,
    val receAmount: String,
    val returnAmount: String,
    val waitAmount: String
)
