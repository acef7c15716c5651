/*
 * Pairs a required string code with an optional message that defaults to null.
 */
package com.norverex.assistant.mp.data.datas

data class ErrorCodeMsg(val code: String, val msg: String? = null)
