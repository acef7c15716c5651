/*
 * Holds one vehicle credential record as immutable values; dates, photos and audit fields stay
 * plain strings and flags plain integers, with no parsing or checks in this class.
 */
package com.norverex.assistant.mp.data.datas

data class VehicleCredentials2(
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
    val photoOther: String,
    val remark: String,
    val scope: String,
    val status: Int,
    val type: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleId: String,
    val vehicleNo: String
)
