/*
 * Five integer counts plus rate, which is held as a String and not a number.
 */
package com.norverex.assistant.mp.data.datas

data class DriverTrainedNum(
    val joinNum: Int,
    val joinSignNum: Int,
    val rate: String,
    val totalNum: Int,
    val totalSignNum: Int,
    val unjoinNum: Int
)
