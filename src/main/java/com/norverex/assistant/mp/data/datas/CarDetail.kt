package com.norverex.assistant.mp.data.datas

// 车辆信息
data class CarDetail(
    val id: String,
    val deptName: String,
    val driverPermitStatus: String,
    val servicePermitStatus: String,
    val otherPermitStatus: String,
    val vehicleNo: String,
    val deptNum: String,
    val vehicleNumName: String,
    val engineNo: String,
    val vin: String,
    var statusName: String,
    var certificateStatusStr: String,
    var deptSort: Int? = 0                     //排序字段

)
