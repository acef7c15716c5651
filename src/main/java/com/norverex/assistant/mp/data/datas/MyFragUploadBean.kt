/*
 * Immutable message and URL pair, compared by value.
 */
package com.norverex.assistant.mp.data.datas

data class MyFragUploadBean(
    val msg: String,
    val url: String
)
