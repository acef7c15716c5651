/*
 * Mutable per-team record with the same fields as BusinessBackStats1, defaulting to empty or zero.
 */
package com.norverex.assistant.mp.data.ui

data class BusinessBackStats3(
    var teamNo: String = "",
    var huidanshu: Int = 0,
    var tangshu: Int = 0,
    var money: Double = 0.0,
    var control: String = ""
)
