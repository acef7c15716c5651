/*
 * Holds a response wrapping a single VehicleQueryData with a code, a message and a success flag.
 */
package com.norverex.assistant.mp.data.datas

data class CacheVehicleData(
  val `data`: VehicleQueryData,
  val code: Int,
  val msg: String,
  val success: Boolean
)
