/*
 * Describes one income entry, with every value a non-null String except the nested VehicleVO.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equality and copy cover all twenty-one properties, so entries sharing an id but
 * differing in remark are unequal.
 */
data class IncomeRecord(
    val amount: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val expenseType: String,
    val happenDate: String,
    val id: String,
    val incomeType: String,
    val incomeTypeName: String,
    val isDeleted: String,
    val jobId: String,
    val remark: String,
    val status: String,
    val tenantId: String,
    val type: String,
    val updateTime: String,
    val updateUser: String,
    val userId: String,
    val vehicleId: String,
    val vehicleVO: VehicleVO
)
