/*
 * Same fields as InfoX, but name is required and non-null.
 */
package com.norverex.assistant.mp.data.datas

data class InfoXXX(
    val alarmId: Int,
    val name: String,
    val number: String
)
