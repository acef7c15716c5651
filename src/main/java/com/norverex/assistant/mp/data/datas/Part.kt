/*
 * Recursive data class in which each Part holds child Parts; children, rvVisible and the optional
 * ids are mutable, so equality can change.
 */
package com.norverex.assistant.mp.data.datas

data class Part(
    val partName: String,
    val trips: Int,
    val trafficVolume: Double,
    val arAmount: Double,
    val returnedAmount: Double,
    val ownedAmount: Double,
    val status: Int,
    var children: List<Part>,
    val details: List<Any>,
    val partId: String,
    var rvVisible: Boolean,
    var vehicleId: String? = null,
    var deptId: String? = null
)
