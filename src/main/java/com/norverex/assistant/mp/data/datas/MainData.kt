/*
 * Holds one app edition record: names, edition number, creator and updater ids, string timestamps,
 * a url and an isUpdate flag.
 */
package com.norverex.assistant.mp.data.datas

data class MainData(
    val appName: String,
    val createDept: Int,
    val createTime: String,
    val createUser: Int,
    val editionName: String,
    val editionNo: String,
    val id: Int,
    val isDeleted: Int,
    val isUpdate: Boolean,
    val remark: String,
    val status: Int,
    val updateTime: String,
    val updateUser: Int,
    val url: String
)
