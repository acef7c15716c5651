/*
 * Carries three user strings and a pass flag, none reassignable.
 */
package com.norverex.assistant.mp.data.datas

data class NewsVariables(
    val applyUser: String,
    val createUser: String,
    val pass: Boolean,
    val taskUser: String
)
