/*
 * Immutable per-vehicle record of fatigue driving, idling, parking and speeding counts, with
 * department and identifiers.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorStatsData(
    val deptName: String,
    val fatigueDriving: Int,
    val idling: Int,
    val number: Int,
    val parking: Int,
    val speeding: Int,
    val vehicleId: String,
    val id:String,
    val name:String,
    val vehicleNumName:String,
)
