/*
 * Carries the same status fields, but its payload is typed Any, so readers must cast it.
 */
package com.norverex.assistant.mp.data.datas

data class code_success1(
    val code: Int,
    val `data`: Any,
    val msg: String,
    val success: Boolean
)
