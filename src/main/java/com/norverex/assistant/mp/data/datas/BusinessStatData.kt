/*
 * Holds business statistics: day, month and year amounts as strings, a receivable amount, and
 * vehicle income entries.
 */
package com.norverex.assistant.mp.data.datas

/**
 * The dispatch list, the ids and workIncom are nullable and default to null; workIncom is var, so
 * it can be replaced after construction.
 */
data class BusinessStatData(
  val VehicleIncom: List<VehicleIncomData>,
  val depatchVehicleDtl: List<DriverDepatchVehicleDtl>? = null,
  val dayAmount: String,
  val monthAmount: String,
  val receivableAmount: ReceivableAmountData,
  var workIncom: List<WorkIncom>? = null,
  val yearAmount: String,
  val vehicleId: String?=null,
  val deptId: String?=null,
  val driverId:String?=null
)
