/*
 * Holds one record of vehicle violation statistics per department, combining counts, fines and
 * scores with the details of a single violation.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every field is a non-null String except totalMoney, a Double, so callers must parse the other
 * numeric-looking values themselves.
 */
data class BreakRulesCarTeamStatsData(
    val deptId: String,
    val deptName: String,
    val num: String,
    val numMoney: String,
    val numScore: String,
    val processHandlerEndtime: String,
    val processHandlerStarttime: String,
    val total: String,
    val totalMoney: Double,
    val totalScore: String,
    val tvionum: String,
    val type: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val violationAddress: String,
    val violationDate: String,
    val violationTime: String,
    val violationType: String,
    val violationTypeName: String
)
