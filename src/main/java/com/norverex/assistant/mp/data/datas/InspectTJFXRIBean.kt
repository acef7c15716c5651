/*
 * Holds one record as an immutable value with creator, department, driver and vehicle identifiers,
 * five number strings, status and tenant fields, and timestamps stored as strings.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equality, hashing, copy and toString all use the twenty-eight constructor
 * properties; none has a default or is nullable, so constructing one in Kotlin needs a non-null
 * value for each.
 */
data class InspectTJFXRIBean(
    val createDept: Int,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val createUserPhone: String,
    val deptId: String,
    val deptName: String,
    val driverId: Int,
    val id: Int,
    val isDeleted: Int,
    val mainId: String,
    val number: String,
    val number2: String,
    val number3: String,
    val number4: String,
    val number5: String,
    val realName: String,
    val singleNum: Int,
    val status: Int,
    val tenantId: Int,
    val time: String,
    val type: String,
    val updateTime: String,
    val updateUser: Int,
    val vehicleId: Int,
    val vehicleNo: String,
    val vehicleNum: Int,
    val vehicleNumber: String
)
