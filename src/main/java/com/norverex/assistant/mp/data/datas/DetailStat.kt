/*
 * Stores id, dName and six required Double fields, while the remaining fields default to null and
 * only carType can be reassigned after construction.
 */
package com.norverex.assistant.mp.data.datas

data class DetailStat(
    val deptId: String? = null,
    val vehicleId: String?= null,
    val id: String,
    val name: String?= null,
    val dName: String,
    val 保养品: Double,
    val 发动机: Double,
    val 底盘: Double,
    val 电器: Double,
    val 保养: Double,
    val 车身: Double,
    var carType:String? = null,
)
