/*
 * Carries one driver's record as flat, non-null text fields, and adds no logic beyond what a data
 * class generates on top of CommonConfig.
 */
package com.norverex.assistant.mp.data.datas

/**
 * The generated equals, hashCode, toString and copy use only these constructor properties, not
 * anything declared in CommonConfig. No parameter has a default, so every one must be supplied.
 * Only backUrl, fileNumber and record are var and can change in place; any other field needs
 * copy(). Changing one of those three after the object is stored as a hash key changes its
 * hashCode, so it may no longer be found.
 */
data class DriverOcrData(
    val account: String,
    val address: String,
    var backUrl: String,
    val birthday: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val deptName: String,
    val driverActiveBegin: String,
    val driverActiveEnd: String,
    val driverAuditDate: String,
    val driverId: String,
    val driverLicenseNumber: String,//驾驶证编号
    val driverName: String,//姓名
    val driverNo: String,
    val driverReceiveDate: String,//驾驶证领证日期
    val driverType: String,
    val drivingLicenseNo: String,
    val drivingPermitNo: String,
    val familyName: String,
    val familyPhone: String,
    var fileNumber: String, //档案编号
    val frontUrl: String,
    val gender: String,
    val nationality: String,
    val headPortrait: String,
    val id: String,
    val idCard: String,
    val idCardBehind: String,
    val idCardFront: String,
    val isAdd: String,
    val isDeleted: String,
    val isTemp: String,
    val issueDate: String,
    val issuedBy: String,
    val licenseDate: String,
    val licenseStatus: String,
    val name: String,
    val nativePlace: String,
    val password: String,
    val roleName: String,
    val permissVehicle: String,
    val phone: String,
    val pubOrg: String,
    val qualificationCertificateDate: String,//从业资格有效期
    val qualificationCertificateStatus: String,
    val qualifyAuditDate: String,
    val qualifyPhoto: String,
    val qualifyPhotoTwo: String,
    val quasiDrivingType: String,
    var record: String,//履历
    val roleId: String,
    val safeBookPhoto: String,//安全责任书照片
    val status: String,//状态
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userId: String,
    val userName: String,
    val validDateEnd: String,
    val validDateStart: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleNum: String,
    val vehicleNumName: String,
): CommonConfig()
