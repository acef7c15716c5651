/*
 * Holds one immutable record of thirty-three String properties covering people, places, amounts
 * and times; as a data class, it gets value equality, hashCode, copy and toString from all of
 * them.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null String, including amounts, counts, times and isDeleted, so code
 * must parse them before doing arithmetic or comparisons.
 */
data class DriverDepatchVehicleBak(
    val bakTime: String,
    val bakNo: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val customerName: String,
    val depatchNo: String,
    val depatchUser: String,
    val depatchUserName: String,
    val depatchUserPhone: String,
    val dtlId: String,
    val icomeAmount: String,
    val id: String,
    val isDeleted: String,
    val loadPlace: String,
    val mainId: String,
    val otherExplanation: String,
    val payAmount: String,
    val realityAmount: String,
    val receivableAmount: String,
    val status: String,
    val tenantId: String,
    val totalNum: String,
    val transportContent: String,
    val transportContentName: String,
    val unloadPlace: String,
    val updateTime: String,
    val updateUser: String,
    val url: String,
    val vehicleNum: String,
    val workEndTime: String,
    val workStartTime: String
)
