/*
 * One to-do inspection order row, with all fields non-null strings except the integer status.
 */
package com.norverex.assistant.mp.data.datas

/**
 * auditName is the only var, so it alone can change after construction.
 */
data class InspectToDoBean(
    val createUserName: String,
    val endTime: String,
    val id: String,
    val isRe: String,
    val orderNo: String,
    val userType: String,
    val processAuditName: String,
    val startTime: String,
    var auditName: String,   //审批人
    val applyName: String,    //申请人
    val status: Int
)
