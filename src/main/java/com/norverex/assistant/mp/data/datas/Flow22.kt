/*
 * Holds one immutable record of task and process-instance fields as plain values, with no parsing
 * or logic; dates, times and flags such as processIsFinished stay as unconverted strings.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class it takes value-based equals, hashCode, toString and copy from all 33 properties;
 * none has a default or is nullable, so Kotlin callers must pass every argument.
 */
data class Flow22(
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
    val variables: Variables22
)
