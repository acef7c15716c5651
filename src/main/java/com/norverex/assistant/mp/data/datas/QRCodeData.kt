/*
 * Immutable holder of four non-null strings; none may be null.
 */
package com.norverex.assistant.mp.data.datas

data class QRCodeData(
    val headPortrait: String,
    val realName: String,
    val shareUrl: String,
    val tenantName: String
)
