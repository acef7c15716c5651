package com.norverex.assistant.mp.data.datas

//SalaryStatsData_Admin
//amount0 每条数据的工资的数目
//amount1 每条数据的工资的数目
//amount2 每条数据的工资的数目
//amountall 每个人数据的总工资数目
data class SalaryStatsData_Admin(
    val amount0: Double,
    val amount1: Double,
    val amount2: Double,
    var amountall: Double,
    val id: String,
    val name: String,
    var rvVisible: Boolean = false
)
