/*
 * Holds one workflow task record: who it is assigned to, which process definition and instance it
 * belongs to, its history activity and timing, whether it passed, and its nested variables; it
 * carries data only and runs no logic.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and has no default, so each must be given at construction; dates and
 * times stay as strings with no parsing, and processDefinitionVersion is the only Int.
 */
data class PartsUseFlowFlow(
    val assignee: String,
    val assigneeName: String,
    val beginDate: String,
    val businessId: String,
    val businessTable: String,
    val category: String,
    val categoryName: String,
    val claimTime: String,  //认领时间
    val comment: String,
    val createTime: String,  //创建时间
    val deptId: String,
    val deptName: String,
    val endDate: String,
    val endTime: String,
    val executionId: String,
    val flag: String,
    val historyActivityDurationTime: String,
    val historyActivityName: String,
    val historyProcessInstanceId: String,
    val historyTaskEndTime: String,
    val historyTaskId: String,
    val pass: Boolean,
    val processDefinitionDesc: String,
    val processDefinitionDiagramResName: String,
    val processDefinitionId: String,
    val processDefinitionKey: String,
    val processDefinitionName: String,
    val processDefinitionResName: String,
    val processDefinitionVersion: Int,
    val processInstanceId: String,
    val processIsFinished: String,
    val startUserId: String,
    val startUserName: String,
    val status: String,
    val taskDefinitionKey: String,
    val taskId: String,
    val taskName: String,
    val variables: PartsUseFlowVariables
)
