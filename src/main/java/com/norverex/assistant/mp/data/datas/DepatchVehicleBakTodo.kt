/*
 * Holds one record as a fixed set of read-only properties; apart from what a Kotlin data class
 * generates for it, the code has no logic of its own.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and has no default, so each must be given when an instance is built.
 * The generated equals, hashCode, copy and componentN all use every one of these properties. Two
 * instances are equal only when all fields match, including the Double amounts and the ids list,
 * whose elements are typed only as Any.
 */
data class DepatchVehicleBakTodo(
    val bakTime: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val customerName: String,
    val date: String,
    val depatchNo: String,
    val depatchUser: String,
    val depatchUserName: String,
    val depatchUserPhone: String,
    val depatchVehicleId: String,
    val dtlId: String,
    val flow: Flow22,
    val icomeAmount: Double,
    val id: String,
    val ids: List<Any>,
    val isDeleted: Int,
    val loadPlace: String,
    val otherExplanation: String,
    val payAmount: Double,
    val processDefinitionId: String,
    val processInstanceId: String,
    val realityAmount: Double,
    val receivableAmount: Double,
    val status: Int,
    val taskUser: Int,
    val tenantId: String,
    val totalNum: Double,
    val transportContent: Int,
    val transportContentName: String,
    val transportUnit: String,
    val transportUnitName: String,
    val type: String,
    val unloadPlace: String,
    val updateTime: String,
    val updateUser: String,
    val url: String,
    val vehicleNum: Int,
    val workEndTime: String,
    val workStartTime: String
)
