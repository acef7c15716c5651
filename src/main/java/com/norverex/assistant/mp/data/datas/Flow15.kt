/*
 * Holds one workflow task record as immutable values: who is assigned, the task and its process
 * definition and instance, history timing, an approval flag and attached variables. Every property
 * is non-nullable, so each value must be supplied when the object is built.
 */
package com.norverex.assistant.mp.data.datas

 /**
  * As a data class, equality, hashCode and copy use all 33 properties. Dates and times stay
  * unparsed strings. The finished state is a String, while pass is a Boolean.
  */
 data class Flow15(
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
     val variables: Variables
 )
