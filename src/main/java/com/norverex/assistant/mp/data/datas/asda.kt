/*
 * Wraps a list of Data items with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

public data class asda (
    val data: List<Data>,
    val code: Int,
    val msg: String,
    val success: Boolean
    )
