package com.norverex.assistant.mp.data.ui

// 车队分析One
data class BusinessColumnAdaminOne(
    var teamTypeName: String = "",
    var teamCaptain: String = "",
    var teamCarCount: Int = 0,
    var income: Double = 0.0,
    var vehicleNo: String = "",
    var control: String = "",
)
