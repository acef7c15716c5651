package com.norverex.assistant.mp.data.datas

//报账维修单 统计数据 车辆列表数据
data class RepairStatsDataNew(
    val clAmount: Double,//材料金额
    val clQty: Double,//材料数
    val name: String,//车辆编号等的名称
    val id: String,//车辆id
    val gsAmount: Double,//工时金额
    val repairTimes: Int,//维修次数
    val vehicleNo: String,//车辆编号
    var rvVisible: Boolean = false,
    var mData: MutableList<RepairStatsDataNew> = mutableListOf(),
    var carType: String? = null
)
