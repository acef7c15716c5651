/*
 * Holds one statistics row: income amount, counts, unit price, creation time, customer name, and
 * non-nullable vehicle, department and driver ids.
 */
package com.norverex.assistant.mp.data.datas

data class BusinessStatsAllData(
  val icome_amount: Double,
  val name: String,
  val num: Int,
  val vehicleId: String,
  val vehicle_num: Int,
  val deptId: String,//部门ID
  val driverId: String,//司机ID
  val vehicleNo: String,//车牌号
  val userName:String,
  val price:Double,
  val createTime:String,
  val custName:String
  )
