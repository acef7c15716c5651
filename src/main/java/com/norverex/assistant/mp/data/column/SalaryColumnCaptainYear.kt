/*
 * Mutable record of carNum, date as text, Double gongzhi and control text.
 */
package com.norverex.assistant.mp.data.column

data class SalaryColumnCaptainYear(
    var carNum: String = "",
    var date: String = "",
    var gongzhi: Double = 0.0,
    var control: String = ""
)
