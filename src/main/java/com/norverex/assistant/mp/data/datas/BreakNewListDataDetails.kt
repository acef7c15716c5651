/*
 * Holds one record as an immutable bundle of text fields, with no logic of its own; every property
 * is a non-null String.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equals, hashCode, toString and copy use all 32 properties. Values that look
 * numeric, such as lat, lng, price and count, stay as text, so callers must parse them.
 */
data class BreakNewListDataDetails(
    val address: String,
    val agency: String,
    val carorg: String,
    val city: String,
    val content: String,
    val count:  String,
    val createDept:  String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val id: String,
    val illegalid: String,
    val isDeleted: String,
    val lat:  String,
    val legalnum:  String,
    val lng:  String,
    val lsnum:  String,
    val lsprefix: String,
    val msg: String,
    val number: String,
    val price: String,
    val province: String,
    val result: String,
    val score: String,
    val status: String,
    val time: String,
    val totalprice: String,
    val town: String,
    val updateTime: String,
    val updateUser: String,
    val usercarid: String,
    val vehicleId: String
)
