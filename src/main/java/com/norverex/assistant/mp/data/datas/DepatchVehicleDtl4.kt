/*
 * Holds one dispatch-vehicle detail record as a plain value object, with nearly every field a
 * String and only isDeleted, status and isCheck typed as Int or Boolean.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Seven fields are var (singleRoundNum, totalPlanNum, jobNum, kilometer, isCheck, realIncome,
 * receivableAmount), so they can be edited in place. Because they are constructor properties, the
 * generated equals, hashCode and copy include them, and editing one changes the hash of an
 * instance already stored in a hash-based collection. CommonConfig must be open or abstract and is
 * built through its no-argument constructor.
 */
data class DepatchVehicleDtl4(

    val contractId: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val createUserPhone: String,
    val customerName: String,
    val depatchId: String,
    val depatchNo: String,
    val depatchVehicleId: String,
    val depatchVehicleNo: String,
    val deptId: String,
    val deptName: String,
    val driverId: String,
    val driverName: String,
    val endTime: String,
    val id: String,
    val isDeleted: Int,
    val loadAddress: String,
    val loadAddressName: String,
    val projectUserId: String,
    val projectUserName: String,
    val projectUserPhone: String,
    val realName: String,
    val remark: String,
    val singlePlanNum: String,
    var singleRoundNum: String,
    var totalPlanNum: String,
    var jobNum: String,
    var kilometer: String,
    val startTime: String,
    val status: Int,
    val tenantId: String,
    val transportContent: String,
    val transportContentName: String,
    val transportNum: String,
    val transportUnit: String,
    val transportUnitName: String,
    val type: String,
    val unloadAddress: String,
    val unloadAddressName: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String,
    val vehicleNo: String,
    val userNames:String,
    val vehicleNumber:String,
    val vehicleStatus:String,
    var isCheck: Boolean,
    var realIncome: String,
    var receivableAmount:String,//应收
    val vehicleStatusName:String,//状态
) : CommonConfig()
