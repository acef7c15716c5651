/*
 * Pairs a dictionary key with its value, both kept as strings.
 */
package com.norverex.assistant.mp.data.datas

data class Data43(
    val dictKey: String,    // 字典键
    val dictValue: String   // 字典值
)
