/*
 * Mutable record of carNum, Double feiyong, Int cishu and control text.
 */
package com.norverex.assistant.mp.data.column

data class RepairColumnAdminYear(
    var carNum: String = "",
    var feiyong: Double = 0.0,
    var cishu: Int = 0,
    var control: String = ""
)
