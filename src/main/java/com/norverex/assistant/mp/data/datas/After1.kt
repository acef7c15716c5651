/*
 * Stores classification, num and price as plain strings, unparsed into numbers.
 */
package com.norverex.assistant.mp.data.datas

data class After1(
    val classification: String,
    val num: String,
    val price: String
)
