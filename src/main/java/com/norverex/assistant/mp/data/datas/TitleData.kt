/*
 * Six optional strings, each defaulting to null, so callers may set any subset by name.
 */
package com.norverex.assistant.mp.data.datas

data class TitleData(
    val first: String? = null,
    val second: String? = null,
    val third: String? = null,
    val fourth: String? = null,
    val fifth: String? = null,
    val sixth: String? = null
)
