package com.norverex.assistant.mp.data.ui

// 司机分析Three
data class BusinessColumnAdaminThree(
    var teamNo: String = "",
    var driver: Int = 0,
    var count: Int = 0,
    var income: Double = 0.0,
    var control: String = "",
)
