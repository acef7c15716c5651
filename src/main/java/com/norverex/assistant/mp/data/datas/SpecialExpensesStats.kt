/*
 * Holds SpecialBar entries, department and vehicle ids, and untyped key-value rows, all nullable.
 */
package com.norverex.assistant.mp.data.datas

data class SpecialExpensesStats(
 val type: List<SpecialBar>?=null,
    val deptId: String?=null,
    val list: List<Map<String,Any>>?=null,
    val vehicleId: String?=null
)
