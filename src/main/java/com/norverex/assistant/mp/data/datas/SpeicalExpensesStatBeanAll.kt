/*
 * Wraps one SpeicalExpensesStatBean with a code, a message and a success flag.
 */
package com.norverex.assistant.mp.data.datas

data class SpeicalExpensesStatBeanAll(
    val `data`: SpeicalExpensesStatBean,
    val code: Int,
    val msg: String,
    val success: Boolean
)
