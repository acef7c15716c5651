/*
 * Immutable holder of six integer counts, with value-based equality and copy.
 */
package com.norverex.assistant.mp.data.datas

data class TrainedNum(
    val doneNum: Int,
    val doneSignNum: Int,
    val planNum: Int,
    val totalNum: Int,
    val unDoneNum: Int,
    val unDoneSignNum: Int
)
