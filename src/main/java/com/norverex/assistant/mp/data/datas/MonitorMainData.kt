/*
 * Only hander must be passed when constructing; the other lists default to new empty ArrayLists
 * and map2 defaults to null.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorMainData(
    val hander: List<Hander2>,
    val histogram: List<Histogram2> = ArrayList(),
    val list: List<X1> = ArrayList(),
    val map2: Map2? = null,
    val pie: List<Pie> = ArrayList(),
    val data: List<MonitorMainListData> = ArrayList(),
)
