/*
 * Mutable per-team record; every field defaults to empty or zero.
 */
package com.norverex.assistant.mp.data.ui

data class BusinessBackStats1(
    var teamNo: String = "",
    var huidanshu: Int = 0,
    var tangshu: Int = 0,
    var money: Double = 0.0,
    var control: String = ""
)
