package com.norverex.assistant.mp.data.datas

/**
 * One captain offered for selection.
 */
data class SelectCaptainNameBean(
    val id: String,
    val name: String
)
