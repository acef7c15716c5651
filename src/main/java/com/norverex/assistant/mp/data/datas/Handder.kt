/*
 * Holds a date as separate day, month and year strings, compared by value.
 */
package com.norverex.assistant.mp.data.datas

data class Handder(
    val day: String,
    val month: String,
    val year: String
)
