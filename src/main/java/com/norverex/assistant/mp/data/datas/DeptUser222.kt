/*
 * Immutable value holding a realName and an id, compared by both fields.
 */
package com.norverex.assistant.mp.data.datas

data class DeptUser222(
    val realName: String,
    val id: String,
)
