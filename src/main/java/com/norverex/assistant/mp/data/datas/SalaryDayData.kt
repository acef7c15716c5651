/*
 * Holds one salary-day record as a value type whose every property is a non-null String, so
 * nothing is parsed here and callers convert values as needed.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Equality, hashCode, copy and toString cover every constructor property. Only deptName, userName
 * and vehicleNo are var, so they alone can change after construction, and changing one alters
 * equality and hash.
 */
data class SalaryDayData(
    val actualDay: String,
    val attendanceSalary: String,
    val basicSalary: String,
    val beginTimeStr: String,
    val buckleSalary: String,
    val commissSalary: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    var deptName: String,
    val endTimeStr: String,
    val groupType: String,
    val id: String,
    val isDeleted: String,
    val isUpdate: String,
    val isWork: String,
    val remark: String,
    val rewardSalary: String,
    val roleName: String,
    val salaryDate: String,
    val salaryMonthId: String,
    val selectDeptId: String,
    val shouldDay: String,
    val shouldSalary: String,
    val source: String,
    val status: String,
    val subsidiesSalary: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userId: String,
    var userName: String,
    val vehicleId: String,
    var vehicleNo: String,
    val vehicleNum: String,
    val yearMonth: String
)
