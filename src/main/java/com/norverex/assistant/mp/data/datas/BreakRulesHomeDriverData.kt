/*
 * Holds twenty-four read-only, non-null String properties with no logic of its own; Kotlin derives
 * equals, hashCode, toString, copy and componentN from them.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Even the money, score, count and date fields are typed String, so callers must parse them for
 * arithmetic or comparison.
 */
data class BreakRulesHomeDriverData(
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
