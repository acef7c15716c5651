/*
 * Holds one flat record whose fields are all typed as String, including count, price, score and
 * deletion values, so readers must parse them.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class it compares by every field, and list holds text rather than a collection.
 */
data class Detail123(
    val appMsg: String,
    val carorg: String,
    val count: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val deptName: String,
    val id: String,
    val illegalnum: String,
    val isDeleted: String,
    val list: String,
    val localnum: String,
    val lsnum: String,
    val lsprefix: String,
    val msg: String,
    val othernum: String,
    val result: String,
    val status: String,
    val totalprice: String,
    val totalscore: String,
    val updateTime: String,
    val updateUser: String,
    val usercarid: String,
    val vehicleId: String,
    val vehicleNo: String
)
