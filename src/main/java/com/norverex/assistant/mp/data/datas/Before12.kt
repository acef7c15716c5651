/*
 * Plain value holder pairing a classification with num and price, both kept as strings.
 */
package com.norverex.assistant.mp.data.datas

data class Before12(
    val classification: String,
    val num: String,
    val price: String
)
