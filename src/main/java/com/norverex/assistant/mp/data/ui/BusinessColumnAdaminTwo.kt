package com.norverex.assistant.mp.data.ui

// 客户，车队，司机记录Two
data class BusinessColumnAdaminTwo(
    var teamNo: String = "",
    var driver: String = "",
    var count: Int = 0,
    var price: Double = 0.0,
    var income: Double = 0.0,
    var customName: String = "",
)
