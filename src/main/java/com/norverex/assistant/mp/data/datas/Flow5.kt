/*
 * Holds one workflow task record as an immutable value: its assignee, task and process definition
 * identifiers, process instance, history activity, timing fields and approval outcome, with no
 * behaviour beyond what a Kotlin data class generates.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and must be supplied. Dates and times stay raw strings, and variables
 * accepts any value. Equality, hashing, copy and toString use all of these properties.
 */
data class Flow5(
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
    val endDate: String,
    val endTime: String,
    val executionId: String,
    val flag: String,
    val historyActivityDurationTime: String,
    val historyActivityName: String,
    val historyProcessInstanceId: String,
    val historyTaskEndTime: String,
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
    val status: String,
    val taskDefinitionKey: String,
    val taskId: String,
    val taskName: String,
    val variables: Any
)
