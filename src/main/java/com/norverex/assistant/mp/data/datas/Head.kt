/*
 * Holds one classification code, its display name and a count kept as a string.
 */
package com.norverex.assistant.mp.data.datas

data class Head(
    val classification: String,
    val classificationName: String,
    val num: String
)
