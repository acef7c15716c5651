package com.norverex.assistant.mp.data.datas

/**
 * 收益首页
 */
data class IncomeHomeData(
    /**
     * 车辆id
     */
    val vehicleId: String?=null,

    /**
     * 查询维度
     */
    val type: String,
        /**
     * 部门id
     */
    val deptId: String?=null,
    /**
     * 用户id
     */
    val userId: String?=null,
    val VehicleIncom: List<VehicleIncom>?=null,
        /**
     * 日维度收益
     */
    val dayAmount: String,
        /**
     * 收益走势数据
     */
    val incomeAnalysis: List<IncomeAnalysi>,
    /**
     * 收益构成数据
     */
    val incomeDetail: List<IncomeDetail>,
    /**
     * 支出走势数据
     */
    val vehicleExpenseIncom: List<VehicleExpenseIncom>?=null,
    /**
     * 月维度收益
     */
    val monthAmount: String,
    /**
     * 年维度收益
     */
    val yearAmount: String
)
