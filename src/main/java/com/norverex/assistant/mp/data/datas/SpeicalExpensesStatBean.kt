/*
 * Holds Bar, Excel and TyreExcel lists for one department id and vehicle id.
 */
package com.norverex.assistant.mp.data.datas

data class SpeicalExpensesStatBean(
    val bar: MutableList<Bar>,
    val deptId: String,
    val list: MutableList<Excel>,
    var listNew: MutableList<TyreExcel>,
    val vehicleId: String
)
