package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null; generated equals, hashCode and copy cover all fifteen fields. The
 * defaults make the empty home that BreakRuleViewModel publishes when it has no id to ask with.
 */
data class BreakRulesHomeData(
    val date: List<Date221> = listOf(),
    val deptId: String = "",
    val month: String = "",
    val pie: List<Pie12> = listOf(),
    val today: String = "",
    val vehicleNo: String = "",
    val name: String = "",
    val list: List332 = List332(1, listOf(), 0, mutableListOf(), false, 10, 0),
    val phone: String = "",
    val vehicleNumName: String = "",
    val analysis: List<Test12> = listOf(),
    val histogram: List<Histogramww> = listOf(),
    val vehicleId: String = "",
    val userId: String = "",
    val year: String = ""
)
