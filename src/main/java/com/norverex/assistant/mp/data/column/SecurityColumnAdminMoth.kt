/*
 * Mutable row with a teamName and plan, completed, incomplete, peopleNum, join and unJoin counts,
 * all zero by default.
 */
package com.norverex.assistant.mp.data.column

data class SecurityColumnAdminMoth(
    var teamName: String = "",
    var plan: Int = 0,
    var completed: Int = 0,
    var incomplete: Int = 0,
    var peopleNum: Int = 0,
    var join: Int = 0,
    var unJoin: Int = 0
)
