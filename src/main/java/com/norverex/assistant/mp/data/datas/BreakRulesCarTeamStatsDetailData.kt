package com.norverex.assistant.mp.data.datas

/**
 * 违章管理-违章车队统计-详情
 */
data class BreakRulesCarTeamStatsDetailData(
    val id: String? = null,
    val deptId: String? = null,
    val deptName: String? = null,
    val num: String? = null,
    val numMoney: String? = null,
    val numScore: String? = null,
    val processHandlerEndtime: String? = null,
    val processHandlerStarttime: String? = null,
    val total: String,
    val totalMoney: Double,
    val totalScore: String,
    val tvionum: String? = null,
    val type: String? = null,
    val vehicleId: String? = null,
    val vehicleNo: String? = null,
    var vehicleNum: String? = null,
    val violationAddress: String? = null,
    val violationDate: String? = null,
    val violationTime: String? = null,
    var carname: String? = null,
    var rvVisible:Boolean=false,
    val violationType: String? = null,
    var mData:MutableList<BreakRulesCarTeamStatsDetailData> = mutableListOf(),
    val manager: String? = null,
    val violationTypeName: String? = null
)
