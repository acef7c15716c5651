/*
 * Holds a MonitorGPS list in obj with seven String fields; onlineCount is kept as a String here,
 * not a number.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorGPSBeanBean(
    val code: String,
    val msg: String,
    val msgType: String,
    val obj: List<MonitorGPS>,
    val onlineCount: String,
    val type: String,
    val userType: String,
    val username: String
)
