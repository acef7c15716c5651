/*
 * Wraps a list of MonitorSafetyData in a single records field.
 */
package com.norverex.assistant.mp.data.datas

data class RecordsMonitorSafetyData(
    val records: List<MonitorSafetyData>
)
