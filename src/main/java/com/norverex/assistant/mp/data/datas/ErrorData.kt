/*
 * Bundles an integer code, a success flag and a message string together.
 */
package com.norverex.assistant.mp.data.datas

data class ErrorData(val code: Int, val success: Boolean,
    val msg:String)
