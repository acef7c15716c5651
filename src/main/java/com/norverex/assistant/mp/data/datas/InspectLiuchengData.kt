/*
 * Holds one task record as an immutable value, grouping assignee, task, process instance, process
 * definition, timing and comment fields together.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equals, hashCode, toString and copy use every field. No field is nullable, so
 * each needs a value at construction. Dates and times stay unparsed strings, and variables is
 * typed Any, so callers must cast it before use.
 */
data class InspectLiuchengData(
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
