/*
 * Groups detail and section statistics with day, month and year totals; vehicle, people, type and
 * id fields are optional and default to null.
 */
package com.norverex.assistant.mp.data.datas

data class RepairMainData(
    val detailStat: List<DetailStat>,
    val sectionStat: List<ClassifyStat>,
    val vehicleInfo: VehicleInfo? = null,
    val base: List<Person>? = null,
    val totalDay: Double,
    val totalMonth: Double,
    val totalYear: Double,
    val type: String? = null,
    val deptId: String? = null,
    val userId: String? = null,
    val vehicleId: String? = null
)
