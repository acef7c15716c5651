/*
 * Holds a numeric error code, its message text and a typed data payload.
 */
package com.norverex.assistant.mp.data.origin

data class LuYunResponseBacked<T>(
    val errorCode: Int,
    val errorMsg: String,
    val data:T
)
