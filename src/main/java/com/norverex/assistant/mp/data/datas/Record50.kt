/*
 * Holds one record of thirty values, all Strings except sex, an Int; as a data class it compares
 * and hashes by every value together.
 */
package com.norverex.assistant.mp.data.datas

/**
 * No property is nullable or defaulted, so each must be passed when constructing; all are val, so
 * changes need copy().
 */
data class Record50(
    val account: String,
    val address: String,
    val auditUser: String,
    val auditUserName: String,
    val birthday: String,
    val code: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val email: String,
    val headPortrait: String,
    val id: String,
    val inviteUser: String,
    val inviteUserName: String,
    val isDeleted: String,
    val position: String,
    val realName: String,
    val reason: String,
    val remark: String,
    val sex: Int,
    val sexName: String,
    val status: String,
    val statusName: String,
    val tenantId: String,
    val tenantName: String,
    val type: String,
    val typeName: String,
    val updateTime: String,
    val updateUser: String,
    val uuId: String
)
