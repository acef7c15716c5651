package com.norverex.assistant.mp.data.datas

/**
 * @param allNum	整车数量
 * @param createUserPhone	派单方电话
 * @param custName	客户名称
 * @param customerId	客户id
 * @param customerName	客户名称
 * @param depatchNo	派车单单号
 * @param depatchVehicleDtls	派车子集（车辆选择表）
 * @param directorName	项目经理名称
 * @param directorPhone	项目经理电话
 * @param directorTime	接单时间
 * @param dispatchTime	派送时间
 * @param endTime	完成时间
 * @param fleetId	车队id
 * @param flow	流程
 * @param kilometer	公里数
 * @param loadAddressName	装货地址
 * @param remark	备注
 * @param singleNum	单车数量
 * @param startTime	开始时间
 * @param status	状态
 * @param transportContentName	运输内容
 * @param transportMun	运输数量
 * @param transportUnitName	运输单位
 * @param unitName	单位
 * @param unloadAddressName	下货地址
 * @param vehicleNum	车辆数
 * @param workId	工单id
 * @param workPrice	运输单价
 */
data class SendCarDetailData(
    val allNum: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val createUserPhone: String,
    val depatchNo: String,
    val custName: String,
    val customerId: String,
    val customerName: String,
    val depatchId: String,
    val depatchVehicleDtls: List<DepatchVehicleDtl>,
    val directorName: String,
    val directorPhone: String,
    val directorTime: String,
    val dispatchTime: String,
    val endTime: String,
    val fleetId: String,
    val fleetVehicleCount: String,
    val flow: Flow,
    val id: String,
    val ids: List<Any>,
    val isDeleted: String,
    val kilometer: String,
    val loadAddressName: String,
    val no: String,
    val processDefinitionId: String,
    val processInstanceId: String,
    val remark: String,
    val singleNum: String,
    val startTime: String,
    val status: String,
    val tenantId: String,
    val transportContent: String,
    val transportContentName: String,
    val transportMun: String,
    val transportUnit: String,
    val transportUnitName: String,
    val unit: String,
    val unitName: String,
    val unloadAddressName: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleNum: String,
    val workId: String,
    val workPrice: String,
)
