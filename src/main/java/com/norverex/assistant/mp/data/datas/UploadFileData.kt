/*
 * Immutable holder pairing a message string with a URL string.
 */
package com.norverex.assistant.mp.data.datas

data class UploadFileData(
    val msg: String,
    val url: String
)
