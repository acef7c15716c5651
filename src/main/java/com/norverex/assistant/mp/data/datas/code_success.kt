/*
 * Carries a single Data112 payload beside a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class code_success(

    val code: Int,
    val data: Data112,
    val msg: String,
    val success: Boolean
)
