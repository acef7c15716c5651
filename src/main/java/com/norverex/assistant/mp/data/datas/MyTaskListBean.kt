/*
 * Holds one task-sheet record as a Kotlin data class with no logic of its own. Amounts, trip
 * counts, times and coordinates are kept as strings. Only dura, isDeleted, settleType, status,
 * vehicleNum and diff are numeric.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, its equals, hashCode, toString and copy use only these constructor properties,
 * never state inherited from CommonConfig. The var fields can be reassigned after construction.
 * Parameters that default to null may be left out when constructing. Of the lists, only other may
 * be null; others, customers and otherCusts must always be supplied.
 */
data class MyTaskListBean(
    val bakId: String,
    var bakNo: String,
    val bakTime: String,
    val contractId: String,
    val createDept: String,
    var createTime: String?,
    val createUser: String,
    val depatchVehicleId: String,
    val deptId: String,
    val driverId: String,
    val driverName: String,
    val dtlId: String,
    val dura: Int,
    val duration: String,
    val fuelDeplete: String? = null,
    val fuelDepleteAmount: String? = null,
    val id: String,
    val isDeleted: Int,
    val kilometer: String? = null,
    var diff: Double? = null,  //任务单金额和运费核算的差
    val loadPlace: String,
    val loadPlaceCoordinate: String,
    val loadTime: String,
    val loadType: String,
    val others: List<DepatchVehicleTask111>,
    var receivableAmount: String?,//应收金额
    val returnAmount: String,
    val settleType: Int,
    val status: Int,
    val tenantId: String,
    var totalNum: String?,//总趟数
    val transportUnitName: String,
    val unloadPlace: String,
    val unloadPlaceCoordinate: String,
    val unloadTime: String,
    val unloadType: String,
    var updateTime: String?,
    val updateUser: String,
    val vehicleId: String,
    val vehicleNo: String,
    val customers: List<OtherCustomer>,
    val otherCusts: List<OtherCustomer>,
    val vehicleNum: Double,
    val vehicleNum2: String,
    val startTime: String,
    val endTime: String,
    var hasReInput: String,//是否有转入车辆，1为有，0为无
    var hasTrail: String,//是否挂车，1为有，0为无
    var gpsBeginTime: String,//gps开始时间
    var gpsEndTime: String,//gps结束时间
    var vehicleName: String,//车辆名称
    var tripNum: String,//按车具体的趟数
    var singleAmount: String?,//除去转入车辆的单车金额
    val other: List<KhBean>? = null,
    var realityAmount: String?,//实收金额
    var createUserName: String?,
    var backStatus: String?, //任务单状态按车
    var updateUserName: String?,
    var workPrice: String?,//第三方收入
    var price: String? = null,//客户单价
    var num: String? = null,//客户工作量
    var tripSeqNo: String? = null//趟次（成品进出站）
) : CommonConfig()
