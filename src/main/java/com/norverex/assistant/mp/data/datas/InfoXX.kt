package com.norverex.assistant.mp.data.datas

/**
 * Property names are non-ASCII identifiers, which Kotlin allows; all four are non-null strings.
 */
data class InfoXX(
    val 停车超时: String,//停车超时
    val 疲劳驾驶: String,//疲劳驾驶
    val 行为报警: String,//行为报警
    val 超速报警: String//超速报警
    )
