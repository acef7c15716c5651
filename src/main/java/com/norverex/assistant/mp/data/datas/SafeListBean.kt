/*
 * Holds one record of mostly string fields, each with a default value, and can nest further
 * records of the same type in mData.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only commonName, rvVisible and mData are var, and equality and hashCode also compare the nested
 * mData list.
 */
data class SafeListBean(
    val planNum: String? = "",
    val doneNum: String? = "",
    val date: String = "",
    val dateStr: String = "",
    val name: String = "",
    var commonName: String = "",
    val rate: String = "",
    val signTime: Int = 0,
    val signTotal: String = "",
    val total: String = "",
    val signInTime: String = "",
    val signInTimeStr: String = "",
    val signOffTime: String = "",
    val signOffTimeStr: String = "",
    val trainDuration: String = "",
    val totalTime: Int = 0,
    val trainId: String = "",
    val trainTypeName: String = "",
    val trainer: String = "",
    val userId: String = "",
    val deptId: String = "",
    val createUserName: String = "",
    var rvVisible: Boolean = false,
    var mData: MutableList<SafeListBean> = ArrayList()
)
