/*
 * Immutable record of string ids, audit fields and vehicle fields, integer status and isDeleted
 * flags, and a list of InsureDlt items kept beside a separate insureTotal string.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only name is mutable and nullable, defaulting to an empty string so callers may omit it; every
 * other property must be supplied.
 */
data class Before1(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val engineNo: String,
    val id: String,
    val insureDlt: List<InsureDlt>,
    var name: String? = "",
    val insureTotal: String,
    val insureType: String,
    val isDeleted: Int,
    val orderNo: String,
    val processDefinitionId: String,
    val processInstanceId: String,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val vin: String
)
