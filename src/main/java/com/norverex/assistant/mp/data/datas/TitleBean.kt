/*
 * Immutable alarm-linked entry; its deletion flag and status are plain strings, not booleans.
 */
package com.norverex.assistant.mp.data.datas

data class TitleBean(
    val alarmId: Int,
    val id: String,
    val isDeleted: String,
    val name: String,
    val status: String
)
