package com.norverex.assistant.mp.data.datas

/**
 * Counts, scores and amounts arrive as String; only totalMoney is Double, so parse the others
 * before doing any arithmetic or comparison.
 */
data class StatsRecord(
    val id: String, // 统计id
    val deptId: String, // 部门id
    val deptName: String, // 部门名称
    val num: String, // 违法总数量
    val numMoney: String, // 罚款总金额
    val numScore: String, // 总扣分数量
    val processHandlerEndtime: String, // 处理截止时间
    val processHandlerStarttime: String, // 处理开始时间
    val total: String, // 总数
    val totalMoney: Double, // 罚款总金额
    val totalScore: String, // 总扣分
    val tvionum: String,
    val type: String,
    val vehicleId: String, // 车辆id
    val vehicleNo: String, // 车辆号牌
    val vehicleNum: String, // 车辆信息数量
    val violationAddress: String, // 违法地址
    val violationDate: String, // 违法日期
    val violationTime: String, // 违法时间
    val violationType: String, // 违法代码
    val violationTypeName: String // 违法行为
)
