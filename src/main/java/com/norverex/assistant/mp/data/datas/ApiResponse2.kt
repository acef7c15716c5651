package com.norverex.assistant.mp.data.datas

/**
 * Answer carrying a count: total is the number asked for (unread notices).
 */
data class ApiResponse2(
    val code: Int,
    val success: Boolean,
    val msg: String?,
    val total: Int?
)
