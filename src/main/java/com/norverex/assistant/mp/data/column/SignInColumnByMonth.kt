/*
 * A mutable row of monthly sign-in values, with every field defaulting to empty or zero.
 */
package com.norverex.assistant.mp.data.column

data class SignInColumnByMonth(
    var name:String = "",
    var yin:Int = 0,
    var shi:Int = 0,
    var control:String = ""
)
