/*
 * Immutable holder for 26 constructor properties, and its data-class form generates equals,
 * hashCode, copy and componentN over all of them in declaration order, so reordering parameters
 * shifts positional destructuring.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property except flow is a String, so amounts, counts and isDeleted need conversion before
 * any arithmetic or comparison.
 */
data class DepatchVehicleBak(
    val bakTime: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val createUserName: String,
    val processInstanceId: String,
    val flow: Flow22,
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
    val unloadPlace: String,
    val updateTime: String,
    val updateUser: String,
    val url: String,
    val vehicleNum: String,
    val bakNo: String
)
