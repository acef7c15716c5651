/*
 * Holds a single integer code, with no message or data fields.
 */
package com.norverex.assistant.mp.data.datas

data class NetWorkData(
    val code: Int
)
