/*
 * Holds a name and id plus six counts kept as strings, each defaulting to "0" when omitted.
 */
package com.norverex.assistant.mp.data.datas

data class BreakHomeStatData(

    val name: String,
    val id: String,
    val bd4: String = "0",
    val cs1: String = "0",
    val cs3: String = "0",
    val jtd5: String = "0",
    val jx6: String = "0",
    val qt2: String = "0"
)
