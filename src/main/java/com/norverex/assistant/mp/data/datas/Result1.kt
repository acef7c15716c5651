/*
 * Like Result, but num and price are held as String values.
 */
package com.norverex.assistant.mp.data.datas

data class Result1(
    val classification: String,
    val num: String,
    val price: String
)
