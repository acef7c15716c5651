/*
 * Holds one record's nineteen fields, all strings except the integers isDeleted and status.
 */
package com.norverex.assistant.mp.data.datas

/**
 * No parameter is nullable or defaulted, so every value must be supplied when constructing.
 */
data class VehicleCredentials(
    val activeBegin: String,
    val activeEnd: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: Int,
    val no: String,
    val owner: String,
    val photoCopy: String,
    val photoOriginal: String,
    val scope: String,
    val status: Int,
    val type: String,
    val typeName: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String,
    val vehicleNo: String
)
