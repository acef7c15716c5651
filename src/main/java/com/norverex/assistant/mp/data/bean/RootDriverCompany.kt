package com.norverex.assistant.mp.data.bean

/**
 * A team or company a driver can belong to.
 */
data class RootDriverCompany(
    val id: String,
    val name: String
)
