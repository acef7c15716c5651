/*
 * Named cost entry holding actual and planned amounts, optionally tied to a department, vehicle or
 * driver.
 */
package com.norverex.assistant.mp.data.datas

data class CostRecord(
    val amount: Double,
    var id: String,
    var deptId: String? = null,
    var vehicleId: String? = null,
    var driverId: String? = null,
    val mun: Double,
    val name: String,
    val planAmount: Double,
    var otherAmount:Double?=null,
)
