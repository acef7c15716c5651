/*
 * Holds one salary record in which every field except ischeck is a nullable String that defaults
 * to null, so an instance can be built with no arguments.
 */
package com.norverex.assistant.mp.data.datas

/**
 * ischeck is the only var, so it alone can change after construction; as a constructor property it
 * also counts in equals, hashCode and copy.
 */
data class SalaryTopData (
    val name: String? = null,
    val baseSalary: String? = null,
    val baseSalaryMethod: String? = null,
    val commission: String? = null,
    val createDept: String? = null,
    val createTime: String? = null,
    val createUser: String? = null,
    val currentCommission: String? = null,
    val currentStartDate: String? = null,
    val dayMonth: String? = null,
    val dayMonthMethod: String? = null,
    val id: String? = null,
    val isDeleted: String? = null,
    val noDrawingOut: String? = null,
    val noDrawingOutMethod: String? = null,
    val perDrawingOut: String? = null,
    val role: String? = null,
    val startDate: String? = null,
    val status: String? = null,
    val tenantId: String? = null,
    val updateTime: String? = null,
    var ischeck: Boolean = false,
    val updateUser: String? = null
)
