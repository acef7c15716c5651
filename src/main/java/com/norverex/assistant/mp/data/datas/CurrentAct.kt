/*
 * Serializable data record for one workflow task: business, process definition and instance IDs,
 * sender, assignee and task users, status, start and end times, and form variables. Only category,
 * comment, flag and variables are var, so only these four can change after construction.
 */
package com.norverex.assistant.mp.data.datas

import java.io.Serializable

/**
 * Java serialization writes the lists' contents too, so every User4, ModelForm and business
 * element must be Serializable at runtime or writing fails with NotSerializableException.
 */
data class CurrentAct(
    val actName: String,
    val business: List<Any>,
    val businessId: String,
    val businessType: String,
    var category: String,
    val definitionId: String,
    val instanceId: String,
    val processUser: String,
    val processUserName: String,
    val sendUser: String,
    val sendUserName: String,
    val status: String,
    val assignee: String,
    val assigneeName: String,
    var comment: String,
    val endTime: String,
    val name: String,
    val orderNo: String,
    val startTime: String,
    val users: MutableList<User4>,
    val taskUser: MutableList<User4>,
    var flag: String,
    val taskId: String,
    var variables: MutableList<ModelForm>
) : Serializable
