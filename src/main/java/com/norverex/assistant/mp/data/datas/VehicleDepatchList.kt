/*
 * Carries a list of DepatchVehicleDtl4 entries on a CommonConfig base.
 */
package com.norverex.assistant.mp.data.datas

data class VehicleDepatchList(
    val depatchVehicleDtls: List<DepatchVehicleDtl4>
):CommonConfig()
