/*
 * Holds one flat, immutable record of department, user, vehicle, time and count values; every
 * property is non-null with no default, so each of them must be supplied at construction.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equals, hashCode, toString and copy are generated from all twenty-eight
 * properties, so two instances compare equal only when every value matches.
 */
data class Histogramww(
    val deptId: String,
    val deptName: String,
    val endTime: String,
    val id: Int,
    val num: Int,
    val numMoney: Int,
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
