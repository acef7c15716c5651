/*
 * Holds one workflow record decoded from JSON by Gson, with process definition, process instance,
 * current task and history activity values side by side. Each property is a mutable var bound to
 * its JSON key through @SerializedName, so a Kotlin name can be renamed without changing the wire
 * format as long as the annotation stays.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its constructor, because there is no no-argument
 * constructor, so a key missing from the JSON leaves a non-null String property null at runtime.
 * It also leaves pass false and processDefinitionVersion 0. Only processDefinitionId is declared
 * nullable. processIsFinished stays a String, not a Boolean, so compare its text rather than
 * testing it as a flag.
 */
data class BakProcessDefinition(
    @SerializedName("assignee")
    var assignee: String,
    @SerializedName("assigneeName")
    var assigneeName: String,
    @SerializedName("beginDate")
    var beginDate: String,
    @SerializedName("businessId")
    var businessId: String,
    @SerializedName("businessTable")
    var businessTable: String,
    @SerializedName("category")
    var category: String,
    @SerializedName("categoryName")
    var categoryName: String,
    @SerializedName("claimTime")
    var claimTime: String,
    @SerializedName("comment")
    var comment: String,
    @SerializedName("createTime")
    var createTime: String,
    @SerializedName("deptId")
    var deptId: String,
    @SerializedName("deptName")
    var deptName: String,
    @SerializedName("endDate")
    var endDate: String,
    @SerializedName("endTime")
    var endTime: String,
    @SerializedName("executionId")
    var executionId: String,
    @SerializedName("flag")
    var flag: String,
    @SerializedName("historyActivityDurationTime")
    var historyActivityDurationTime: String,
    @SerializedName("historyActivityName")
    var historyActivityName: String,
    @SerializedName("historyProcessInstanceId")
    var historyProcessInstanceId: String,
    @SerializedName("historyTaskEndTime")
    var historyTaskEndTime: String,
    @SerializedName("historyTaskId")
    var historyTaskId: String,
    @SerializedName("pass")
    var pass: Boolean,
    @SerializedName("processDefinitionDesc")
    var processDefinitionDesc: String,
    @SerializedName("processDefinitionDiagramResName")
    var processDefinitionDiagramResName: String,
    @SerializedName("processDefinitionId")
    var processDefinitionId: String? = null,
    @SerializedName("processDefinitionKey")
    var processDefinitionKey: String,
    @SerializedName("processDefinitionName")
    var processDefinitionName: String,
    @SerializedName("processDefinitionResName")
    var processDefinitionResName: String,
    @SerializedName("processDefinitionVersion")
    var processDefinitionVersion: Int,
    @SerializedName("processInstanceId")
    var processInstanceId: String,
    @SerializedName("processIsFinished")
    var processIsFinished: String,
    @SerializedName("startUserId")
    var startUserId: String,
    @SerializedName("startUserName")
    var startUserName: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("taskDefinitionKey")
    var taskDefinitionKey: String,
    @SerializedName("taskId")
    var taskId: String,
    @SerializedName("taskKey")
    var taskKey: String,
    @SerializedName("taskName")
    var taskName: String,

)
