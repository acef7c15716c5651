/*
 * Holds one immutable record of a workflow task with its process definition, process instance,
 * history activity, assignee, starter and department details. Every field is a non-null String
 * except pass (Boolean), processDefinitionVersion (Int) and variables (Any), so code that builds
 * it must supply a value for each one.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equals and hashCode compare all these fields, including variables, whose Any
 * type leaves its shape to the caller.
 */
data class Flow19(
    val assignee: String,
    val assigneeName: String,
    val beginDate: String,
    val businessId: String,
    val businessTable: String,
    val category: String,
    val categoryName: String,
    val claimTime: String,
    val comment: String,
    val createTime: String,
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
    val variables: Any
)
