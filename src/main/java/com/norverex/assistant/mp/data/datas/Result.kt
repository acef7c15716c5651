/*
 * Pairs a classification name with a num and a price, both as Doubles.
 */
package com.norverex.assistant.mp.data.datas

data class Result(
    val classification: String,
    val num: Double,
    val price: Double
)
