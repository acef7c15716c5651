package com.norverex.assistant.mp.data.datas

/**
 * One entry of a special dictionary; showName is the text shown for it.
 */
data class SpecialData(
    val id: String,
    val showName: String?
)
