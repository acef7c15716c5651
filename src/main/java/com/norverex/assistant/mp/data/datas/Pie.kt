/*
 * Pairs an alarmName with a Long count.
 */
package com.norverex.assistant.mp.data.datas

data class Pie(
    val alarmName: String,
    val number: Long
)
