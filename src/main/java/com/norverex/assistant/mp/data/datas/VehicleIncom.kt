/*
 * Income, expense and profit figures per record; the department and vehicle ids default to null.
 */
package com.norverex.assistant.mp.data.datas

data class VehicleIncom(
    val deptId: String? = null,//部门id
    val vehicleId :String? = null,//车辆Id
    val id: String,
    val income: Double,//收入
    val name: String,
    val pay: Double,//支出
    val profitIncome: Double,
)
