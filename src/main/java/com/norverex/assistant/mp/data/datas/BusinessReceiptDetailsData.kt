/*
 * Holds one business receipt's details as a flat, immutable record of strings, integer codes, one
 * nested flow value and a list of ids.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Being a data class, it compares and hashes by every field, and copy() is the way to change a
 * value. Each property is declared non-null, so any creator must supply all of them. Money fields
 * such as payAmount and realityAmount are Strings, so they must be parsed before any arithmetic.
 */
data class BusinessReceiptDetailsData(
    val bakTime: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val createUserPhone: String,
    val customerName: String,
    val date: String,
    val depatchNo: String,
    val depatchUser: String,
    val depatchUserName: String,
    val depatchUserPhone: String,
    val depatchVehicleId: String,
    val dtlId: String,
    val flow: Flow23,
    val icomeAmount: String,
    val id: String,
    val ids: List<Any>,
    val isDeleted: Int,
    val loadPlace: String,
    val otherExplanation: String,
    val payAmount: String,
    val processDefinitionId: String,
    val processInstanceId: String,
    val realityAmount: String,
    val receivableAmount: String,
    val status: Int,
    val taskUser: String,
    val tenantId: String,
    val totalNum: String,
    val transportContent: Int,
    val transportContentName: String,
    val transportUnit: String,
    val transportUnitName: String,
    val type: String,
    val unloadPlace: String,
    val updateTime: String,
    val updateUser: String,
    val url: String,
    val vehicleNum: String,
    val workEndTime: String,
    val workStartTime: String
)
