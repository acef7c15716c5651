/*
 * Holds one quarter's security figures in a data class whose fields all have defaults except the
 * required id.
 */
package com.norverex.assistant.mp.data.column

data class SecurityColumnCaptainQuarter(
    var date: String = "",
    var plan: Int = 0,
    var completed: Int = 0,
    var incomplete: Int = 0,
    var peopleNum: Int = 0,
    var join: Int = 0,
    var unJoin: Int = 0,
    var control: String = "",
    var id: String,
)
