package com.norverex.assistant.mp.data.datas

//* 需要的参数
data class BreakRulesHomeStatsData (
    val deptId: String,
    val deptName: String,
    val dnum: String,
    val dvionum: String,
    val isdeal: String,
    val num: String,
    val numMoney: String,
    val numScore: String,
    val processHandlerEndtime: String,
    val processHandlerStarttime: String,
    val tnum: String,
    val total: String,
    val totalMoney: String,
    val totalScore: String,
    val tvionum: Double,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val violationAddress: String,
    val violationDate: String,
    val violationMoney: String,
    val violationScore: String,
    val violationType: String,
    val violationTypeName: String
)
