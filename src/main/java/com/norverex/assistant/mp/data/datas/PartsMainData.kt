/*
 * Groups stat lists, people and day, month and year totals into one immutable value.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only classifyStat, base and the three totals are required, and the other six default to null.
 */
data class PartsMainData(
    val deptId: String? = null,
    val userId: String? = null,
    val vehicleId: String? = null,
    val classifyStat: List<ClassifyStat>,
    val sectionStat: List<ClassifyStat>? = null,
    val detailStat: List<DetailStat>? = null,
    val vehicleInfo: VehicleInfo? = null,
    val base: List<Person>,
    val totalDay: Double,
    val totalMonth: Double,
    val totalYear: Double
)
