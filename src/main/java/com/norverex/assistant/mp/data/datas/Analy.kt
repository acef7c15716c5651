/*
 * Holds six string fields, each defaulting to "0" when omitted at construction.
 */
package com.norverex.assistant.mp.data.datas

data class Analy (
    val bd4: String = "0",
    val cs1: String = "0",
    val cs3: String = "0",
    val jtd5: String = "0",
    val jx6: String = "0",
    val qt2: String = "0"
)
