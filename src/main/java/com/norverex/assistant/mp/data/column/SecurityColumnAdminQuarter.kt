/*
 * Holds the same counts as SecurityColumnAdminMoth plus a control string, and every parameter has
 * a default, so SecurityColumnAdminQuarter() builds an empty row.
 */
package com.norverex.assistant.mp.data.column

data class SecurityColumnAdminQuarter(
    var teamName: String = "",
    var plan: Int = 0,
    var completed: Int = 0,
    var incomplete: Int = 0,
    var peopleNum: Int = 0,
    var join: Int = 0,
    var unJoin: Int = 0,
    var control: String = ""
)
