package com.norverex.assistant.mp.data.datas

// 工资明细数据类
data class SalaryDetailData(
    val adjustAmount: Double? = null, // 调整金额（可空）
    val adjustReason: String, // 调整原因
    val createDept: String, // 创建部门
    val createTime: String, // 创建时间
    val createUser: String, // 创建人ID
    val days: String, // 天数（String类型）
    val deptId: String, // 部门ID
    val userName: String, // 用户名称
    var roleName: String, // 角色名称
    val deptName: String, // 部门名称
    val driverId: String, // 司机ID
    val driverName: String, // 司机姓名
    var driverType: String, // 司机类型
    val endTime: String? = null, // 结束时间（可空）
    val id: String, // 工资明细ID
    val isDeleted: Int, // 是否删除（数字）
    val month: String, // 工资月份
    val note: String, // 备注
    val orderNo: String, // 单号
    val predictSalary: Double? = null, // 预测工资（可空）
    val processInstanceId: String, // 流程实例ID
    val published: String, // 发布状态
    val publisher: String, // 发布人ID
    val publisherName: String, // 发布人姓名
    val realSalary: Double? = 0.0, // 实际工资（可空）
    val commission: Double? = 0.0, // 提成（可空）
    val signedSalary: Double? = 0.0, // 签订工资（可空）
    val subsidy: Double? = 0.0, // 补贴（可空）
    val bonus: Double? = 0.0, // 奖金（可空）
    val fine: Double? = 0.0, // 罚款（可空）
    val salary: Double? = 0.0, // 工资（可空）
    val startTime: String? = null, // 开始时间（可空）
    val status: Int, // 状态（数字）
    val tenantId: String, // 租户ID
    val updateTime: String, // 更新时间
    val updateUser: String, // 更新人ID
    val vehicleId: String, // 车辆ID
    val vehicleNo: String, // 车牌号
    val vehicleNum: String // 车号（String类型）
)
