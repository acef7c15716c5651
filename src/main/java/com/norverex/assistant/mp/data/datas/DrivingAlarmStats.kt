/*
 * Counts of five kinds of driving alarm, labelled by a time string.
 */
package com.norverex.assistant.mp.data.datas

data class DrivingAlarmStats(
    val fatigueDriving: Long,
    val idling: Long,
    val parking: Long,
    val speeding: Long,
    val temperature: Long,
    val time: String
)
