/*
 * Immutable holder for an AlarmRecord, its type name, a count and Driver15 entries.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorBJXQBean(
    val alarmRecord: AlarmRecord,
    val alarmTypeName: String,
    val count: Int,
    val driver: List<Driver15>
)
