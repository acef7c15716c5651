/*
 * Same shape as InfoXXX, yet instances of the two types never compare equal.
 */
package com.norverex.assistant.mp.data.datas

data class InfoXXXX(
    val alarmId: Int,
    val name: String,
    val number: String
)
