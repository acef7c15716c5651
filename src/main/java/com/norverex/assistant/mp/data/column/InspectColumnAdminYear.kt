/*
 * Mutable per-car row of five integer counts and a control string, defaulting to zero or empty.
 */
package com.norverex.assistant.mp.data.column

data class InspectColumnAdminYear(
        var carNum: String = "",
        var driveOut: Int = 0,
        var yi: Int = 0,
        var wei: Int = 0,
        var weifu: Int = 0,
        var repair: Int = 0,
        var control: String = ""
)
