package com.norverex.assistant.mp.data.datas

//超检情况分析UI需要的数据
data class InspectCJQKFXBean(
    val vehicleInspection: String,//正常
    val detainCar: String,//扣车待处理
    val repair: String,//要修车
    val noVehicleInspection:String,//未检车
    var yiJianNum: Float = 0f,  // 用于图标的数据
    var weiJianNum: Float = 0f,
    var kouCheNum: Float = 0f,
    var xiuLiNum: Float = 0f,
    var zong: Int = 0//总检车数量
)
