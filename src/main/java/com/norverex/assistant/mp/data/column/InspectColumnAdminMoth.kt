/*
 * Holds one per-car row of five integer counts plus a control string, all mutable with defaults.
 */
package com.norverex.assistant.mp.data.column

data class InspectColumnAdminMoth(
    var carNum:String = "",
    var driveOut:Int = 0,
    var yi:Int = 0,
    var wei:Int = 0,
    var weifu:Int= 0,
    var repair:Int = 0,
    var control: String = "",
)
