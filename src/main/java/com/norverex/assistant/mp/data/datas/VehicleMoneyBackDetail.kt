/*
 * Describes one detail row of a part, with its amounts, traffic volume, trips, related ids and
 * create/update fields. All properties are read-only vals, and the class is Serializable so it can
 * travel inside a VehicleMoneyBack.
 */
package com.norverex.assistant.mp.data.datas

import java.io.Serializable

data class VehicleMoneyBackDetail(
    val arAmount: Double,
    val contractId: String,
    val createDept: String,
    val createTime: String,
    val createTimeStr: String,
    val createUser: String,
    val depatchVehicleBakId: String,
    val depatchVehicleBakOwnAmount: Double,
    val deptId: String,
    val id: String,
    val isDeleted: Int,
    val returnedAmount: Double,
    val returnedId: String,
    val status: Int,
    val trafficVolume: Double,
    val trips: Int,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String
): Serializable
