package com.norverex.assistant.mp.data.ui

// 经纪人界面右侧
data class BusinessColumnCaptainTwo(
    var date: String,
    var driver: String,
    var count: Double,
    var price: Double,
    var income: Double,
    var customName: String,
)
