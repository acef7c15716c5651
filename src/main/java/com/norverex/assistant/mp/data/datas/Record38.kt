/*
 * Holds one accident record as an immutable value, pairing coded grade and reason type with their
 * display names, plus department, driver, vehicle and time fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Most amounts are Strings; only the two codes are Int and sumLoss is Double. Only num,
 * sumDeathInjury, sumLoss and total are nullable, defaulting to null, so callers may omit them.
 */
data class Record38(
    val accidentTime: String,
    val accidentsGrade: Int,
    val accidentsGradeName: String,
    val accidentsLossType: String,
    val accidentsReaType: Int,
    val accidentsReaTypeName: String,
    val accidentsTime: String,
    val delNum: String,
    val deptId: String,
    val deptName: String,
    val dirverId: String,
    val dirverName: String,
    val endTime: String,
    val installSum: String,
    val lossNum: String,
    val lossSum: String,
    val num: String? = null,
    val processHandleEndtime: String,
    val processHandleStarttime: String,
    val prop: String,
    val quantumSum: String,
    val quarter: String,
    val repairSum: String,
    val startTime: String,
    val sum: String,
    val sumDeathInjury: String? = null,
    val sumLoss: Double? = null,
    val tenantId: String,
    val total: String? = null,
    val type: String,
    val vehicleId: String,
    val vehicleNo: String,
    val issusTime: String
)
