/*
 * Holds one tenant user audit record as an immutable value, pairing each user or tenant id with
 * its display name and each status or type code with its label.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null with no default, so all must be supplied; generated equality covers
 * all 23, so records differing only in updateTime are unequal.
 */
data class TenantUserAudit(
    val account: String,
    val auditUser: String,
    val auditUserName: String,
    val code: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val inviteUser: String,
    val inviteUserName: String,
    val isDeleted: Int,
    val position: String,
    val realName: String,
    val remark: String,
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
