package com.norverex.assistant.mp.data.datas

/**
 * One entry of a special dictionary: its name, and showName, the text shown for it where set.
 */
data class SpecialData(
    val id: String,
    val showName: String?,
    val name: String?
)
