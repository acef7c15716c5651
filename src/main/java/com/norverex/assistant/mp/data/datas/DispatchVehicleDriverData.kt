/*
 * Holds one driver record decoded from JSON by Gson, putting personal, licence, qualification,
 * department, role and assigned-vehicle fields in a single flat object. Each constructor parameter
 * is a mutable var tied by @SerializedName to a JSON key spelled exactly like the property, so
 * renaming a Kotlin property keeps the wire name unless the annotation is changed too. Almost
 * every field, including dates, statuses and flags, is typed as String, and the class does no
 * parsing or checking of their contents. Only depatchVehicle is a Boolean, and only vehicleId is
 * declared nullable.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default value, so the class has no no-argument constructor, and Gson then
 * creates instances without running the primary constructor. Kotlin's null checks on the non-null
 * String parameters therefore never run during decoding. If a key is missing from the JSON or sent
 * as null, that property is left null, and Kotlin code that later uses it as non-null can throw
 * NullPointerException. vehicleId is the one property typed to allow null. Because this is a data
 * class, equals, hashCode and copy cover every property, so two records that differ only in
 * updateTime are not equal.
 */
data class DispatchVehicleDriverData(

    @SerializedName("account")
    var account: String,
    @SerializedName("address")
    var address: String,
    @SerializedName("backUrl")
    var backUrl: String,
    @SerializedName("birthday")
    var birthday: String,
    @SerializedName("createDept")
    var createDept: String,
    @SerializedName("createTime")
    var createTime: String,
    @SerializedName("createUser")
    var createUser: String,
    @SerializedName("depatchVehicle")
    var depatchVehicle: Boolean,
    @SerializedName("deptId")
    var deptId: String,
    @SerializedName("deptName")
    var deptName: String,
    @SerializedName("driverActiveBegin")
    var driverActiveBegin: String,
    @SerializedName("driverActiveEnd")
    var driverActiveEnd: String,
    @SerializedName("driverAuditDate")
    var driverAuditDate: String,
    @SerializedName("driverId")
    var driverId: String,
    @SerializedName("driverLicenseNumber")
    var driverLicenseNumber: String,
    @SerializedName("driverName")
    var driverName: String,
    @SerializedName("driverNo")
    var driverNo: String,
    @SerializedName("driverReceiveDate")
    var driverReceiveDate: String,
    @SerializedName("driverType")
    var driverType: String,
    @SerializedName("drivingLicenseNo")
    var drivingLicenseNo: String,
    @SerializedName("drivingPermitNo")
    var drivingPermitNo: String,
    @SerializedName("familyName")
    var familyName: String,
    @SerializedName("familyPhone")
    var familyPhone: String,
    @SerializedName("fileNumber")
    var fileNumber: String,
    @SerializedName("flag")
    var flag: String,
    @SerializedName("frontUrl")
    var frontUrl: String,
    @SerializedName("gender")
    var gender: String,
    @SerializedName("headPortrait")
    var headPortrait: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("idCard")
    var idCard: String,
    @SerializedName("idCardBehind")
    var idCardBehind: String,
    @SerializedName("idCardFront")
    var idCardFront: String,
    @SerializedName("isAdd")
    var isAdd: String,
    @SerializedName("isDeleted")
    var isDeleted: String,
    @SerializedName("isTemp")
    var isTemp: String,
    @SerializedName("issueDate")
    var issueDate: String,
    @SerializedName("issuedBy")
    var issuedBy: String,
    @SerializedName("licenseDate")
    var licenseDate: String,
    @SerializedName("licenseStatus")
    var licenseStatus: String,
    @SerializedName("licenseStatusVal")
    var licenseStatusVal: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("nationality")
    var nationality: String,
    @SerializedName("nativePlace")
    var nativePlace: String,
    @SerializedName("password")
    var password: String,
    @SerializedName("permissVehicle")
    var permissVehicle: String,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("pubOrg")
    var pubOrg: String,
    @SerializedName("qualificationCertificateDate")
    var qualificationCertificateDate: String,
    @SerializedName("qualificationCertificateStatus")
    var qualificationCertificateStatus: String,
    @SerializedName("qualificationStatusVal")
    var qualificationStatusVal: String,
    @SerializedName("qualifyAuditDate")
    var qualifyAuditDate: String,
    @SerializedName("qualifyPhoto")
    var qualifyPhoto: String,
    @SerializedName("qualifyPhotoTwo")
    var qualifyPhotoTwo: String,
    @SerializedName("quasiDrivingType")
    var quasiDrivingType: String,
    @SerializedName("record")
    var record: String,
    @SerializedName("roleId")
    var roleId: String,
    @SerializedName("roleName")
    var roleName: String,
    @SerializedName("safeBookPhoto")
    var safeBookPhoto: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("tenantId")
    var tenantId: String,
    @SerializedName("updateTime")
    var updateTime: String,
    @SerializedName("updateUser")
    var updateUser: String,
    @SerializedName("userName")
    var userName: String,
    @SerializedName("validDateEnd")
    var validDateEnd: String,
    @SerializedName("validDateStart")
    var validDateStart: String,
    @SerializedName("vehicleId")
    var vehicleId: String?,
    @SerializedName("vehicleNo")
    var vehicleNo: String,
    @SerializedName("vehicleNum")
    var vehicleNum: String,
    @SerializedName("vehicleNumName")
    var vehicleNumName: String
)
