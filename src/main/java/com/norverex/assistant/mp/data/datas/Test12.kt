/*
 * Immutable record of one violation: department, user and vehicle details, where, when and of
 * which type it happened, plus count, money and score figures next to their totals.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every field is required and non-null; the generated equals, hashCode and copy use all fields.
 */
data class Test12(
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
