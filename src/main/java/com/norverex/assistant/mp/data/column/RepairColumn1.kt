/*
 * Mutable record of carNum, two Int counts, three Double amounts and control text.
 */
package com.norverex.assistant.mp.data.column

data class RepairColumn1(
    var carNum: String = "",
    var wxcishu: Int = 0,
    var wxfeiyong: Double = 0.0,
    var pjshu: Int = 0,
    var pjfeiyong: Double = 0.0,
    var hjfeiyong: Double = 0.0,
    var control: String = ""
)
