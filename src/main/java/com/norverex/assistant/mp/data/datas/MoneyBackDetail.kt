package com.norverex.assistant.mp.data.datas

// 回款详情
data class MoneyBackDetail(
    val returnedTime: String,
    val returnedAmount: Double,
    val checkoutStart: String,
    val checkoutEnd: String,
    val arAge: String,
    val arAmount: Double,
    val bakNum: Int,
    val contractId: String,
    val contractNo: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val customerName: String,
    val deptId: String,
    val details: List<Any>,
    val id: String,
    val isDeleted: Int,
    val ownedAmount: Int,
    var parts: MutableList<Part>,
    val settlePeriod: String,
    val status: Int,
    val tenantId: String,
    val trafficVolume: Int,
    val trafficVolumeUnit: String,
    val trips: Int,
    val updateTime: String,
    val updateUser: String,
    var rvVisible: Boolean
)
