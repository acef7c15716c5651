/*
 * Holds one flat, read-only record of text and integer values, with no logic beyond what a Kotlin
 * data class generates.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null val, so equals, hashCode, toString and copy cover all twenty-one
 * fields.
 */
data class Record48Details(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val currentMileage: String,
    val deptId: String,
    val deptName: String,
    val diff: String,
    val driverName: String,
    val expiredDate: String,
    val id: String,
    val isDeleted: Int,
    val maintenanceId: String,
    val nextMaintain: String,
    val preMaintain: String,
    val ruleType: Int,
    val status: Int,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String
)
