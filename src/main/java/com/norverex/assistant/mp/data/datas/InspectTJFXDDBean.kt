/*
 * Holds one flat record of creator and updater details, department, driver, vehicle identifiers,
 * five integer counts, a double value and status flags, with no behaviour beyond what a Kotlin
 * data class generates.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null val, so instances are read-only and changes need copy(); equals and
 * hashCode compare all thirty properties.
 */
data class InspectTJFXDDBean(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val createUserPhone: String,
    val deptId: String,
    val deptName: String,
    val driverId: String,
    val groupId: String,
    val id: String,
    val isDeleted: Int,
    val mainId: String,
    val number: Int,
    val number2: Int,
    val number3: Int,
    val number4: Int,
    val number5: Int,
    val realName: String,
    val singleNum: Double,
    val status: Int,
    val tenantId: Int,
    val times: String,
    val type: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val vehicleNumber: String,
    val yesterday: String
)
