package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null; generated equals, hashCode and copy cover all fifteen fields.
 */
data class BreakRulesHomeData(
    val date: List<Date221>,
    val deptId: String,
    val month: String,
    val pie: List<Pie12>,
    val today: String,
    val vehicleNo: String,
    val name: String,
    val list: List332,
    val phone: String,
    val vehicleNumName: String,
    val analysis: List<Test12>,
    val histogram: List<Histogramww>,
    val vehicleId: String,
    val userId: String,
    val year: String
)
