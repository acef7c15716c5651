/*
 * Like Hander1, but number is a Long, so it holds values beyond Int range.
 */
package com.norverex.assistant.mp.data.datas

data class Hander2(
    val number: Long,
    val type: String
)
