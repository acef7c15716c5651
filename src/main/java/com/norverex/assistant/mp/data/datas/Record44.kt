package com.norverex.assistant.mp.data.datas

//油耗列表
data class Record44(
    val tjAmt: Double,
    val tjQty: Double,
    val unit: String,
    val fuelTType: String,
    val price: Double,
    val orderId: String,
    val orderNo: String,
    val userId: String,
    val userName: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String
)
