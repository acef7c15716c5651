/*
 * Mutable row of string cells; every field defaults to empty, so a no-argument instance is valid.
 */
package com.norverex.assistant.mp.data.column

data class TyreColumnAdminYear (
    var carNum: String = "",
    var capten: String = "",
    var repair: String = "",
    var repairNum: String = "",
    var newTyre: String = "",
    var newTyreNum: String = "",
    var control: String = ""
)
