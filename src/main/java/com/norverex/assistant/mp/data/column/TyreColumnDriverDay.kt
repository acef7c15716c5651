/*
 * Mutable string row with tyreNo and time but no control field; all fields default to empty.
 */
package com.norverex.assistant.mp.data.column

data class TyreColumnDriverDay(
    var tyreNo: String = "",
    var time: String = "",
    var repair: String = "",
    var repairNum: String = "",
    var newTyre: String = "",
    var newTyreNum: String = ""
)
