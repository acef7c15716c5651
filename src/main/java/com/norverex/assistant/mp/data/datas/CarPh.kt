package com.norverex.assistant.mp.data.datas

//车牌号
data class CarPh(
    val vehicleNo: String,
    val vehicleId: String,
    val deptId: String,
    val deptName: String
)
