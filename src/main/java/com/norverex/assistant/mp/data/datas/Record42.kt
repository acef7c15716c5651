package com.norverex.assistant.mp.data.datas

//维修统计
data class Record42(
    val details: MutableList<RepairStatsDetail>,
    val id: String,
    val name: String,
    val carType: Int,
    val businessUserName: String,
    val vehicleId: String,
    val vehicleName: String,
    val vehicleNo: String
)
