/*
 * Holds a named classification with an amount and count as mutable strings.
 */
package com.norverex.assistant.mp.data.datas

data class Classification(
    var amount: String,
    val classificationName: String,
    var num: String
)
