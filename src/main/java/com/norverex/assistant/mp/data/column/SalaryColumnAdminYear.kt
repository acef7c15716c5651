/*
 * Mutable record of carNum, Int ci, Double gongzhi and control text.
 */
package com.norverex.assistant.mp.data.column

data class SalaryColumnAdminYear(
    var carNum: String = "",
    var ci: Int = 0,
    var gongzhi: Double = 0.0,
    var control: String = ""
)
