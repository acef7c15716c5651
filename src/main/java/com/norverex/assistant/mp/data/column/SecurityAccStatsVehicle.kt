package com.norverex.assistant.mp.data.column

//按车辆统计
data class SecurityAccStatsVehicle(
    var date : String = "",
    var cishu : Int = 0,
    var sunshi : Double = 0.0,
    var shangwang : Int = 0,
    var chuli : Int = 0,
    var sunshi2 : Double = 0.0
)
