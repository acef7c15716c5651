/*
 * Immutable statistic pairing an id and a name with a Double value.
 */
package com.norverex.assistant.mp.data.datas

data class ClassifyStat(
    val id: String,
    val name: String,
    val value: Double
)
