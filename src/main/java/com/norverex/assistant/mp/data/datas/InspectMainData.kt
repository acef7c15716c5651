/*
 * Data holder that groups date fields, department and vehicle ids, four optional InspectType1
 * slots and two record lists.
 */
package com.norverex.assistant.mp.data.datas

data class InspectMainData(
    val day: Int,
    val inspectType1: InspectType1? = null,
    val inspectType2: InspectType1? = null,
    val inspectType3: InspectType1? = null,
    val inspectType0: InspectType1? = null,
    val month: Int,
    val deptId: String,
    val vehicleId: String,
    val msg: Msg1,
    val vehicleInspectAdministration: VehicleInspectAdministration12,
    val year: Int,
    var list: List<Record17>,
    var inspectList: List<InspectList>
)
