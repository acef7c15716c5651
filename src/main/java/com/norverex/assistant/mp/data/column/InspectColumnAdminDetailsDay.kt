/*
 * Holds one per-car row of five integer counts, each defaulting to zero.
 */
package com.norverex.assistant.mp.data.column

data class InspectColumnAdminDetailsDay(
    var carNum:String = "",
    var driveOut:Int = 0,
    var yi:Int = 0,
    var wei:Int = 0,
    var weifu:Int= 0,
    var repair:Int = 0,
)
