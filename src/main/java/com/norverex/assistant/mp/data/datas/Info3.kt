/*
 * Smaller record where press and modeId default to empty; only modeId can be reassigned.
 */
package com.norverex.assistant.mp.data.datas

data class Info3(
    val id:String,
    val location:String,
    val tireNo:String,
    val press: String = "",
    var modeId: String = "",
    val useBegin:String
)
