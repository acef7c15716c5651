/*
 * Groups day, month and year amounts, kept as Strings rather than numbers, with
 * DriverDepatchVehicleBak and DriverDepatchVehicleDtl lists and a ReceivableAmount.
 */
package com.norverex.assistant.mp.data.datas

data class DriverMainDetail(
    val dayAmount: String,
    val depatchVehicleBak: List<DriverDepatchVehicleBak>,
    val depatchVehicleDtl: List<DriverDepatchVehicleDtl>,
    val monthAmount: String,
    val receivableAmount: ReceivableAmount,
    val yearAmount: String
)
