/*
 * One time string paired with five Int values: fatigue driving, idling, parking, speeding and
 * temperature.
 */
package com.norverex.assistant.mp.data.datas

data class LineChartBean(
    val fatigueDriving: Int,
    val idling: Int,
    val parking: Int,
    val speeding: Int,
    val temperature: Int,
    val time: String
)
