/*
 * Mutable row of a car number, a Double, an Int and two more strings.
 */
package com.norverex.assistant.mp.data.column

data class PartsColumnAdminYear(
        var carNum: String = "",
        var feiyong: Double = 0.0,
        var cishu: Int = 0,
        var chepai: String = "",
        var control: String = ""
)
