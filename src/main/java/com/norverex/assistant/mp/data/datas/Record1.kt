/*
 * Holds one workflow task record as a single read-only value, covering the process definition,
 * process instance, task, history activity and applicant details, mostly as text, plus a pass
 * Boolean, an integer definition version and a nested Variables1.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equals, hashCode, toString and copy use all thirty-six properties, so records
 * differing in any field are unequal. Every property is non-nullable, and dates, times and
 * processIsFinished stay strings, so callers must parse them.
 */
data class Record1(
    val assignee: String,
    val assigneeName: String,
    val beginDate: String,
    val businessId: String,
    val businessTable: String,
    val category: String,
    val categoryName: String,
    val applyName: String,
    val auditName: String,
    val orderNo: String,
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
    val variables: Variables1
)
