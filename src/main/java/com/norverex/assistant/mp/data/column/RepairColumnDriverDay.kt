/*
 * Mutable record of className, a Double unitPrice and time kept as text.
 */
package com.norverex.assistant.mp.data.column

data class RepairColumnDriverDay(
    var className: String = "",
    var unitPrice: Double = 0.0,
    var time: String = ""
)
