/*
 * Groups violation statistics into one immutable value in which every field, including counts,
 * money, scores and times, is a non-null String, so any arithmetic needs parsing first.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, its equals, hashCode and copy cover all nineteen fields.
 */
data class BreakRulesBarStatsData(
    val deptId: String,
    val deptName: String,
    val num: String,
    val numMoney: String,
    val numScore: String,
    val processHandlerEndtime: String,
    val processHandlerStarttime: String,
    val total: String,
    val totalMoney: String,
    val totalScore: String,
    val tvionum: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val violationAddress: String,
    val violationDate: String,
    val violationTime: String,
    val violationType: String,
    val violationTypeName: String
)
