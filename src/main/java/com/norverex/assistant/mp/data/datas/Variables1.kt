/*
 * Holds six string values in an immutable data class.
 */
package com.norverex.assistant.mp.data.datas

/**
 * createUser defaults to an empty string, so callers may omit it.
 */
data class Variables1(val applyUser: String,
                      val createUser: String="",
                      val taskUser: String,
                      val pass:String,
                      val no:String,
                      val vehicleNo:String)
