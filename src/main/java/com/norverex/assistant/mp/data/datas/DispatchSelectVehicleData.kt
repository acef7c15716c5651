/*
 * Bundles driverUserList, userList and velList on top of CommonConfig; only userList can be
 * reassigned.
 */
package com.norverex.assistant.mp.data.datas

data class DispatchSelectVehicleData(
    val driverUserList: List<DriverUser4>,
    var userList: List<User6>,
    val velList: List<Vel5>
):CommonConfig()
