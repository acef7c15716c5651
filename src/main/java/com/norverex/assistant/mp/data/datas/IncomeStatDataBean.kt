/*
 * Groups a list of IncomeStatData rows under department, user and vehicle identifiers.
 */
package com.norverex.assistant.mp.data.datas

data class IncomeStatDataBean(
    val deptId: String,
    val resultVehicleIncom: List<IncomeStatData>,
    val userId: String,
    val vehicleId: String
)
