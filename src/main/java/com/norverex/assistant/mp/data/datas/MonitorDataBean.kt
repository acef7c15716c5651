/*
 * Bundles identifier strings with record, driver, trend and type lists into one read-only value.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Equality, hashCode and copy cover all nine constructor properties, list contents included.
 */
data class MonitorDataBean(
    val deptId: String,
    val hander: List<Hander123>,
    val list: List<DeptVehicleRecord>,
    val driver: List<Driver>,
    val vehicle: Driver,
    val personId: String,
    val trendList: List<Trend>,
    val typeList: List<Type>,
    val vehicleId: String,
)
