/*
 * Pairs a String status code and message with a list of MonitorGPS entries.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorGPSBean(
    val code: String,
    val msg: String,
    val data: List<MonitorGPS>
)
