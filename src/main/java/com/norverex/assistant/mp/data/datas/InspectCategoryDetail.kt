/*
 * Holds one inspection record as plain data. It covers the vehicle and optional trailer, the
 * applicant, department and audit process fields, and the list of InspectTakeData items. Only
 * inspectDate is mutable, and every other property is fixed at construction.
 */
package com.norverex.assistant.mp.data.datas

/**
 * reVehicleInspect nests another record of this same type, so records can chain. It and the three
 * trailer fields default to null, while all other parameters must be passed.
 */
data class InspectCategoryDetail(  //要查验的详情
    val vehicleTimePeriodType: String,
    val installType: Int,
    val inspectType: String,
    val depatchVehicleId: String,
    val depatchVehicleNo: String,
    val applyName: String,
    val applyTime: String,
    val applyUserId: String,
    val auditName: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val deptName: String,
    val vehicleNumName: String,//	车号的中文描述
    var inspectDate: String,
    val id: String,
    val orderNo: String,
    val isDeleted: String,
    val phone: String,
    val processAudit: String,
    val processAuditEndtime: String,
    val processAuditStarttime: String,
    val processDefinitionId: String,
    val processInstanceId: String,
    val status: String,
    val tenantId: String,
    val type: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val trailerNo: String?=null,
    val trailerId: String?=null,
    val trailerNum: String?=null,
    val reVehicleInspect:InspectCategoryDetail?=null,
    val isRe: String,
    val inspectList:List<InspectTakeData>,
)
