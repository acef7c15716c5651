/*
 * Mutable row keyed by a carNum string, with driveOut, driveOutNot, collectNot, repair and other
 * counts and a control string.
 */
package com.norverex.assistant.mp.data.column

data class SecurityColumnAdminYear(
    var carNum: String = "",
    var driveOut: Int = 0,
    var driveOutNot: Int = 0,
    var collectNot: Int = 0,
    var repair: Int = 0,
    var other: Int = 0,
    var control: String = ""
)
