/*
 * Holds one record of 26 string fields and one DeptIds value, with equality, hashing, copy and
 * toString generated from all of them; it does no parsing, so counts, money and scores stay as
 * text.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every parameter is non-null and has no default, so each construction must supply all 27 values.
 */
data class BreakRulesPieStatsData(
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
