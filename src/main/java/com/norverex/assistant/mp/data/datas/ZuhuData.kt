/*
 * Holds one flat record of string and integer fields, all non-nullable, with no behavior of its
 * own.
 */
package com.norverex.assistant.mp.data.datas

/**
 * All twenty-one properties feed the generated equals, hashCode and copy, so instances match only
 * when every field matches.
 */
public data class ZuhuData(
    val address: String,
    val companyIds: String,
    val contactNumber: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: Int,
    val linkman: String,
    val logo: String,
    val model: String,
    val num: Int,
    val remark: String,
    val status: Int,
    val tenantId: String,
    val tenantName: String,
    val tenantNickName: String,
    val tenantSign: String,
    val tenantTypeId: String,
    val updateTime: String,
    val updateUser: String
)
