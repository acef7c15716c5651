/*
 * Pairs an alarm name with an integer count in one immutable record.
 */
package com.norverex.assistant.mp.data.datas

data class Pie1(
    val alarmName: String,
    val number: Int
)
