package com.norverex.assistant.mp.data.datas

//违章记录
data class BreakRecord(
    val applyName: String,
    val applyTime: String,
    val applyUserId: String,
    val auditName: String,
    val createDept: Long,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val deptName: String,
    val dirverId: String,
    val driverName: String,
    val drivingLicenseNo: String,
    val drivingPermitNo: String,
    val financeName: String,
    val flow: Flow,
    val handlerName: String,
    val id: String,
    val ids: List<Any>,
    val isDeleted: String,
    val number: String,
    val processAudit: String,
    val processAuditEndtime: String,
    val processAuditStarttime: String,
    val processDefinitionId: String,
    val processFinanceEndtime: String,
    val processFinanceMoney: String,
    val processFinanceStarttime: String,
    val processFinanceUser: String,
    val processHandlerAudit: String,
    val processHandlerEndtime: String,
    val processHandlerStarttime: String,
    val processHandlerUrl: String,
    val processHandlerUser: String,
    val processInstanceId: String,
    val status: String,
    val tenantId: String,
    val type: String,
    val updateTime: String,
    val updateUser: Long,
    val vehicleId: String,  //车辆id
    val vehicleNo: String,
    val vehicleNum: String,
    val violationAddress: String,  //违章地点
    val violationCode: String,
    val violationDate: String,  //违章时间
    val violationDesc: String,  //违章描述
    val violationDetails: List<Any>,
    val violationMoney: String,   //违章罚款
    val violationScore: String,
    val violationType: String,
    val violationUrl: String        //违章证据
)
