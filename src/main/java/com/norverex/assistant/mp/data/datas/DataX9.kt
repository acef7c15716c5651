/*
 * Holds a named list of OtherCostItemBean entries with optional vehicle, department, user and time
 * fields that default to null.
 */
package com.norverex.assistant.mp.data.datas

/**
 * rvVisible, mData and valueList are mutable and start false or empty; mData holds further DataX9
 * groups, so instances can nest as a tree.
 */
data class DataX9(
    val name: String,
    val list: MutableList<OtherCostItemBean>,
    val vehicleId: String? = null,
    val deptId: String? = null,
    val userId: String? = null,
    val time: String? = null,
    var rvVisible: Boolean = false,
    var mData: MutableList<DataX9> = mutableListOf(),
    var valueList: MutableList<String> = mutableListOf()
)
