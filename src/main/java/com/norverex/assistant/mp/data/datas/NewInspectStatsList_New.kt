/*
 * Wraps an InspectStatsList_New payload with code, msg and success status fields.
 */
package com.norverex.assistant.mp.data.datas

data class NewInspectStatsList_New(
    val data: InspectStatsList_New,
    val code: Int,
    val msg: String,
    val success: Boolean
)
