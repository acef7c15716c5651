/*
 * Holds one record of violation statistics as an immutable value, with department, vehicle,
 * single-violation and aggregate total fields side by side in one flat shape.
 */
package com.norverex.assistant.mp.data.datas

/**
 * All fields but deptIds are non-null Strings, including the money, score, count and time fields,
 * so callers must parse them before doing arithmetic; equals, hashCode and copy cover all 27
 * properties.
 */
data class BreakRulesStatsInfoData(
    val deptId: String,
    val deptIds: DeptIds,
    val deptName: String,
    val dnum: String,
    val dvionum: String,
    val isdeal: String,
    val num: String,
    val numMoney: String,
    val numScore: String,
    val parentId: String,
    val processHandlerEndtime: String,
    val processHandlerStarttime: String,
    val tenantId: String,
    val tnum: String,
    val total: String,
    val totalMoney: String,
    val totalScore: String,
    val tvionum: String,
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
