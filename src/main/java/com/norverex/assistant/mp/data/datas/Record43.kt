package com.norverex.assistant.mp.data.datas

//轮胎统计
data class Record43(
    var details: MutableList<TyreStatsDetail>,
    val id: String,
    val name: String,
    val carType: Int,
    val businessUserName: String,
    val vehicleName: String,
    val vehicleId: String,
    val businessUser: String,
    val vehicleNo: String
)
