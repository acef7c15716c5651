/*
 * One check item where only isInspect is var, so it can change in place, which also changes equals
 * and hashCode.
 */
package com.norverex.assistant.mp.data.datas

data class InspectCheckBean(
    val id: String,
    val info: String,
    val inspectType: Int,
    var isInspect: Int, //0 否 1 已检
    val name: String,
    val projectId: Long,
    val sort: Int,
    val tenantId: String
)
