/*
 * Holds one row keyed by date and driver strings, with five integer counts that default to zero.
 */
package com.norverex.assistant.mp.data.column

data class InspectColumnAdminDetailsMoth(
    var date:String = "",
    var driver:String = "",
    var driveOut:Int = 0,
    var yi:Int = 0,
    var wei:Int = 0,
    var weifu:Int= 0,
    var repair:Int = 0,
)
