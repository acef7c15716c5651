/*
 * Holds one vehicle record as immutable values: dates and times stay plain strings, and the
 * credential and insurance lists are typed as Any, so their elements carry no typed fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equality, hashCode and copy cover all forty properties. None is nullable and
 * none has a default, so every value must be supplied on construction.
 */
data class VelCarInfo(
    val activeDate: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val engineNo: String,
    val groupId: String,
    val groupName: String,
    val id: String,
    val idNames: String,
    val inspectionDate: String,
    val isDeleted: Int,
    val licenseColor: String,
    val linkMan: String,
    val loadTon: Int,
    val model: String,
    val phone: String,
    val photo: String,
    val photoBahind: String,//车尾
    val photoFront: String,
    val regDate: String,
    val serverEndDate: String,
    val serverStartDate: String,
    val speedLimit: Int,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val userId: Int,
    val userIds: String,
    val userNames: String,
    val vehicleBrand: String,
    val vehicleColor: String,
    val vehicleCredentialsList: List<Any>,
    val vehicleInsureList: List<Any>,
    val vehicleNo: String,
    val vehicleNum: String,
    val vehicleNumName: String,
    val vehicleType: String,
    val vehicleUse: String,
    val vin: String
)
