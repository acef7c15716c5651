/*
 * Holds a response with an Int code, a string payload, a message and a success flag.
 */
package com.norverex.assistant.mp.data.datas

data class HaveTyreData(
    val code: Int,
    val data: String,
    val msg: String,
    val success: Boolean
)
