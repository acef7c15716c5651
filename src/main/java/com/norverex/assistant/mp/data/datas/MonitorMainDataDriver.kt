/*
 * Immutable data class holding four typed lists and one Histogram2, compared by value.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorMainDataDriver(
    val hander: List<Hander2>,
    val driver: List<Driver>,
    val histogram: Histogram2,
    val list: List<DrivingAlarmStats>,
    val data: List<MonitorMainListData>
)
