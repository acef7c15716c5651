package com.norverex.assistant.mp.data.ui

// 经纪人界面左侧
data class BusinessColumnCaptainOne(
    var teamNo: String,
    var driver: String,
    var count: Double,
    var income: Double,
    var carNo: String,
    var control: String,
)
