/*
 * Carries a single safeDate string, kept as given without parsing.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityAccDayBean(
    val safeDate: String
)
