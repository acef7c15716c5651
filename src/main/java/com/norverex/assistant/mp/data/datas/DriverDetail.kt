/*
 * Immutable value of three non-null String properties, compared by value.
 */
package com.norverex.assistant.mp.data.datas

data class DriverDetail(
    val id: String,
    val realName: String,
    val userid: String
)
