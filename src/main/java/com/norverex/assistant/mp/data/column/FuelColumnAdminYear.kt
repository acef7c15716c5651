/*
 * Holds one per-car row of fuel figures as mutable strings, with defaults that allow no-argument
 * construction.
 */
package com.norverex.assistant.mp.data.column

data class FuelColumnAdminYear(
    var carNum:String = "",
    var addNum:String = "",
    var addMoney:String = "",
    var consume:String = "",
    var consumeMoney:String = "",
    var control:String = "",
)
