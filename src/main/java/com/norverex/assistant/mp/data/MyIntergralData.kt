/*
 * Pairs an integral value with its type, both kept as strings.
 */
package com.norverex.assistant.mp.data

data class MyIntergralData(
    val integral: String,
    val type: String
)
