/*
 * Mutable row of a date string, a Double, an Int and a control string.
 */
package com.norverex.assistant.mp.data.column

data class PartsColumnDriverMonth(
        var date: String = "",
        var feiyong: Double = 0.0,
        var cishu: Int = 0,
        var control: String = ""
)
