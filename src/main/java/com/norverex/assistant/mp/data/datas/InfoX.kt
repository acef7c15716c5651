/*
 * Holds an Int alarmId and a number; name is nullable and defaults to null.
 */
package com.norverex.assistant.mp.data.datas

data class InfoX(
    val alarmId: Int,
    val name: String? = null,
    val number: String
)
