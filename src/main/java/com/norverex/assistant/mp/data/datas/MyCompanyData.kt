/*
 * Holds a company entry in which every field has a default, so it can be built with no arguments;
 * string fields default to empty and numbers to zero.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only isCheck is a var, so its selection flag can be toggled on an existing instance; tenantId
 * alone defaults to "abc" rather than empty.
 */
data class MyCompanyData(
    val address: String = "",
    val companyIds: String = "",
    val contactNumber: String = "",
    val createDept: String = "",
    val createTime: String = "",
    val createUser: String = "",
    val holdUser: String = "",
    val id: String = "",
    val isDeleted: Int = 0,
    val lastLoginTime: String = "",
    val linkman: String = "",
    val logo: String = "",
    val model: String = "",
    val num: Int = 0,
    val remark: String = "",
    val status: Int = 0,
    val tenantId: String = "abc",
    val tenantName: String = "",
    val isAdmin:String = "",//是否是企业管理员
    val tenantNickName: String = "",
    val tenantSign: String = "",
    val tenantTypeId: String = "",
    val updateTime: String = "",
    val updateUser: String = "",
    var isCheck: Boolean = false//是否选择
)
