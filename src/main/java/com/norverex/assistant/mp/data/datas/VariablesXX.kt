/*
 * Holds three strings and two Boolean flags, all five required at construction.
 */
package com.norverex.assistant.mp.data.datas

data class VariablesXX(val applyUser: String,
                       val createUser: String,
                       val pass:Boolean,
                       val sign:Boolean,
                       val taskUser:String)
