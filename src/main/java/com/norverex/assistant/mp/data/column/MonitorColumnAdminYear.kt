/*
 * Mutable per-team row of five integer counts and a control string, all defaulting to zero or
 * empty.
 */
package com.norverex.assistant.mp.data.column

data class MonitorColumnAdminYear(
        var team: String = "",
        var speeding: Int = 0,
        var idling: Int = 0,
        var trajectory: Int = 0,
        var temperature: Int = 0,
        var behavior: Int = 0,
        var control: String = ""
)
