/*
 * Bundles one violation record: department, user, vehicle, violation place, date, time and type,
 * plus counts, money and score totals.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null val, so an instance is fixed once built and copy() yields changed
 * versions; numMoney, tvionum and tviosum are strings while total, totalMoney and totalScore are
 * Int.
 */
data class Pie12(
    val deptId: String,
    val deptName: String,
    val endTime: String,
    val id: Int,
    val num: Int,
    val numMoney: String,
    val numScore: Int,
    val processHandlerEndtime: String,
    val processHandlerStarttime: String,
    val startTime: String,
    val tenantId: String,
    val total: Int,
    val totalMoney: Int,
    val totalScore: Int,
    val tvionum: String,
    val tviosum: String,
    val type: Int,
    val userId: String,
    val userType: Int,
    val vehType: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val violationAddress: String,
    val violationDate: String,
    val violationTime: String,
    val violationType: Int,
    val violationTypeName: String
)
