/*
 * Mutable department record whose mData list nests further Dept entries, so instances can form a
 * tree; every field has a default.
 */
package com.norverex.assistant.mp.data.datas

data class Dept(
    var deptName: String = "",
    var id: String = "",
    var num: Int = 0,//0
    var password: String = "",
    var rvVisible: Boolean = false,
    var mData: MutableList<Dept> = mutableListOf(),
    var realName: String = "",
)
