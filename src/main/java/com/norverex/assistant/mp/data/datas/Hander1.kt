/*
 * Pairs an Int number with a type string, compared by value.
 */
package com.norverex.assistant.mp.data.datas

data class Hander1(
    val number: Int,
    val type: String
)
