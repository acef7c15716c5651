/*
 * Immutable pair of a name and a money amount, with data-class equality and copy.
 */
package com.norverex.assistant.mp.data.datas

data class Bar3(
    val name:String,
    val money:Double
)
