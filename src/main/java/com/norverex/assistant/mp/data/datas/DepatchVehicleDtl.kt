/*
 * Holds one dispatched-vehicle detail record. Its creator, department, driver, vehicle, customer
 * and cargo-type fields are all non-null strings.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, its equals and hashCode compare every field, so two records that differ only in
 * status or updateTime are unequal.
 */
data class DepatchVehicleDtl(
val createDept: String,
val createTime: String,
val createUser: String,
val createUserName: String,
val createUserPhone: String,
val deptId: String,
val deptName: String,
val driverId: String,
val id: String,
val isDeleted: String,
val mainId: String,
val realName: String,
val singleNum: String,
val status: String,
val updateTime: String,
val updateUser: String,
val vehicleId: String,
val vehicleNo: String,
val vehicle_num: String,
val vehicleNum: String,
        val customerName: String,//货主客户名称
        val transportContentName: String//货物种类

)
