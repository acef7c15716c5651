/*
 * Holds a list of Data90 items with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class Oder(
    val data: List<Data90>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
