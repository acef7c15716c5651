/*
 * Has the same day, month and year strings as Handder, but as a separate type the compiler won't
 * accept in its place.
 */
package com.norverex.assistant.mp.data.datas

data class Hander(
    val day: String,
    val month: String,
    val year: String
)
