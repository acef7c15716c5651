/*
 * Bundles chart, pie, histogram and driver lists with a Map21, where only vehicleId and deptId may
 * be null.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorHomeBeanNew(
    val data: List<DataX1>,
    val hander: List<Hander1>,
    val histogram: List<Histogram22>,
    val list: List<LineChartBean>,
    val map2: Map21,
    val pie: List<Pie1>,
    val driver: List<DriverInfoBean>,
    val vehicleId:String?,
    val deptId:String?
)
